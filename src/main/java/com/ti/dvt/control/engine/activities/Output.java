package com.ti.dvt.control.engine.activities;

/**
 * An output of an activity, shown in the view with the id getOutputID(). Its children are the
 * analyses made of it.
 */
public class Output extends Activity
{
	private String m_outputID;

	public Output(Activity parent, IActivityProvider provider, String name, String description, String icon, String outputID) {
		super(parent, provider, name, description, icon);
		m_outputID = outputID;
	}

	public String getOutputID() {
		return m_outputID;
	}
}
