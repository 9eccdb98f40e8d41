/*
 * The read view of an activity node: its parent and provider, display text, named properties, its
 * children split into activities and outputs, and its status and configure groups.
 */
package com.ti.dvt.control.engine.activities;

import com.ti.dvt.control.engine.types.Configure;

import java.util.ArrayList;

public interface IActivity
{
	public IActivity getParent();

	public IActivityProvider getParentActivityProvider();

	public String getName();

	public String getDescription();

	public String getIcon();

	public Object getProperty(String name);

	public ArrayList<IActivity> getChildren();

	public ArrayList<IActivity> getActivityChildren();

	public ArrayList<Output> getOutputChildren();

	public ArrayList<Configure> getStatuses();

	public ArrayList<Configure> getConfigures();
}
