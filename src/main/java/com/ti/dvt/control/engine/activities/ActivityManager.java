/*
 * A process-wide singleton that holds a session's top-level activities in a set sorted by name.
 */
package com.ti.dvt.control.engine.activities;

import java.util.Comparator;
import java.util.TreeSet;

public class ActivityManager
{
	private static ActivityManager s_instance = new ActivityManager();

	/**
	 * Only names are compared, so adding a second activity with an existing name leaves the set
	 * unchanged. An activity with a null name throws NullPointerException when it is compared.
	 */
	private TreeSet<IActivity> m_sessionActivities = new TreeSet<IActivity>(new Comparator<IActivity>() {
		public int compare(IActivity first, IActivity second) {
			return first.getName().compareTo(second.getName());
		}
	});

	public static ActivityManager get() {
		return s_instance;
	}

	/**
	 * The session's activities, ordered by name; whoever starts a session fills it.
	 */
	public TreeSet<IActivity> getSessionActivities() {
		return m_sessionActivities;
	}
}
