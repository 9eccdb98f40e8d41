/*
 * A tree node for one activity. Each constructor call links the new node into its parent's child
 * list, so the child list keeps creation order. That list mixes Output nodes with ordinary
 * activities, and getActivityChildren and getOutputChildren split it on demand. Properties,
 * statuses and configures belong to each node, and callers fill them through the lists and methods
 * here.
 */
package com.ti.dvt.control.engine.activities;

import com.ti.dvt.control.engine.types.Configure;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity implements IActivity
{
	private Activity m_parent;
	private IActivityProvider m_provider;
	private String m_name;
	private String m_description;
	private String m_icon;
	/**
	 * Keyed by property name. getProperty returns null for a name never set, and setProperty with
	 * an existing name replaces the old value.
	 */
	private HashMap<String, Object> m_properties = new HashMap<String, Object>();
	private ArrayList<IActivity> m_children = new ArrayList<IActivity>();
	private ArrayList<Configure> m_statuses = new ArrayList<Configure>();
	private ArrayList<Configure> m_configures = new ArrayList<Configure>();

	/**
	 * A top-level activity has a null parent; any other joins its parent's children.
	 */
	public Activity(Activity parent, IActivityProvider provider, String name, String description, String icon) {
		m_parent = parent;
		m_provider = provider;
		m_name = name;
		m_description = description;
		m_icon = icon;
		if(m_parent != null) {
			// The parent's private list is reached directly. Because registration happens here, an
			// Output is already listed before its own constructor has stored its output id.
			m_parent.m_children.add(this);
		}
	}

	public IActivity getParent() {
		return m_parent;
	}

	public IActivityProvider getParentActivityProvider() {
		return m_provider;
	}

	public String getName() {
		return m_name;
	}

	public String getDescription() {
		return m_description;
	}

	public String getIcon() {
		return m_icon;
	}

	public Object getProperty(String name) {
		return m_properties.get(name);
	}

	public void setProperty(String name, Object value) {
		m_properties.put(name, value);
	}

	public ArrayList<IActivity> getChildren() {
		// The live list, not a copy, so anything added to it becomes a child without a parent
		// link.
		return m_children;
	}

	/**
	 * Builds a fresh list on each call by testing instanceof, so any subclass of Output also
	 * counts as an output. For example, children [Log (Output), Channel] give [Channel] here and
	 * [Log] from getOutputChildren.
	 */
	public ArrayList<IActivity> getActivityChildren() {
		ArrayList<IActivity> children = new ArrayList<IActivity>();
		for(IActivity child : m_children) {
			if(!(child instanceof Output)) {
				children.add(child);
			}
		}
		return children;
	}

	public ArrayList<Output> getOutputChildren() {
		ArrayList<Output> outputs = new ArrayList<Output>();
		for(IActivity child : m_children) {
			if(child instanceof Output) {
				outputs.add((Output)child);
			}
		}
		return outputs;
	}

	public ArrayList<Configure> getStatuses() {
		return m_statuses;
	}

	public ArrayList<Configure> getConfigures() {
		return m_configures;
	}
}
