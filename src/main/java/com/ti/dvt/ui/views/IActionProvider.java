/*
 * Supplies the actions to offer for a given pane of a view.
 */
package com.ti.dvt.ui.views;

import org.eclipse.jface.action.Action;

public interface IActionProvider
{
	public Action[] getActions(Object pane);
}
