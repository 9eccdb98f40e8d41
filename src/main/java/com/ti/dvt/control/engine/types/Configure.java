package com.ti.dvt.control.engine.types;

import java.util.ArrayList;

public class Configure extends ConfigWidget
{
	private ArrayList<ConfigWidget> m_widgets = new ArrayList<ConfigWidget>();

	public Configure(String text, String icon) {
		super(text, icon);
	}

	/**
	 * The group's widgets in order: a null stands for a separator, a Configure for a nested group.
	 */
	public ArrayList<ConfigWidget> getWidgets() {
		return m_widgets;
	}
}
