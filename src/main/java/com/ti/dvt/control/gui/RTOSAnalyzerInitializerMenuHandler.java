package com.ti.dvt.control.gui;

import org.eclipse.jface.action.Action;

/**
 * Initializes the RTOS Analyzer's use cases; the session menu lists that analyzer only after this has
 * run.
 */
public class RTOSAnalyzerInitializerMenuHandler extends Action
{
	public static boolean initialized_analyzer_ucs = false;

	public RTOSAnalyzerInitializerMenuHandler() {
		super("Initialize RTOS Analyzer");
	}

	public void setItemId(String id) {
		setId(id);
	}

	public void run() {
		initialized_analyzer_ucs = true;
	}
}
