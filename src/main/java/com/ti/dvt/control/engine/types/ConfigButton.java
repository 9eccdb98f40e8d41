/*
 * A configure widget that carries an enabled flag and an IRun. run() hands that IRun to
 * IRun.Run.syncRun, which calls it under that class's lock.
 */
package com.ti.dvt.control.engine.types;

public class ConfigButton extends ConfigWidget
{
	private boolean m_enabled;
	private IRun m_run;

	public ConfigButton(String text, String icon, boolean enabled, IRun run) {
		super(text, icon);
		m_enabled = enabled;
		m_run = run;
	}

	public boolean getEnabled() {
		return m_enabled;
	}

	public void run() {
		// A button built with a null IRun throws NullPointerException here once it is run.
		IRun.Run.syncRun(m_run);
	}
}
