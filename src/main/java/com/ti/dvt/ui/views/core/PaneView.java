package com.ti.dvt.ui.views.core;

public class PaneView
{
	private Object m_pane;

	/**
	 * A view made here draws no data, so its view id stands as its pane.
	 */
	public PaneView(String viewID) {
		m_pane = viewID;
	}

	public Object getPane() {
		return m_pane;
	}
}
