package com.ti.dvt.control.gui;

import org.eclipse.jface.action.Action;

/**
 * Initializes the System Analyzer's use cases; the session menu lists that analyzer only after this has
 * run.
 */
public class SystemAnalyzerInitializerMenuHandler extends Action
{
	public static boolean initialized_analyzer_ucs = false;

	public SystemAnalyzerInitializerMenuHandler() {
		super("Initialize System Analyzer");
	}

	public void setItemId(String id) {
		setId(id);
	}

	public void run() {
		initialized_analyzer_ucs = true;
	}
}
