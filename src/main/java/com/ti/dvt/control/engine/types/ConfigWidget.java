/*
 * The base of the configure types: a display text and an icon path, both fixed at construction and
 * possibly null.
 */
package com.ti.dvt.control.engine.types;

public class ConfigWidget
{
	private String m_text;
	private String m_icon;

	public ConfigWidget(String text, String icon) {
		m_text = text;
		m_icon = icon;
	}

	public String getText() {
		return m_text;
	}

	public String getIcon() {
		return m_icon;
	}
}
