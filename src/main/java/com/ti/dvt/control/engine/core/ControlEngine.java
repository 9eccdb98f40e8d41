/*
 * A process-wide singleton whose activity provider list is public and mutable, so callers add to
 * it directly.
 */
package com.ti.dvt.control.engine.core;

import com.ti.dvt.control.engine.activities.IActivityProvider;

import java.util.ArrayList;

public class ControlEngine
{
	private static ControlEngine s_instance = new ControlEngine();

	public ArrayList<IActivityProvider> m_activityProviders = new ArrayList<IActivityProvider>();

	public static ControlEngine get() {
		return s_instance;
	}
}
