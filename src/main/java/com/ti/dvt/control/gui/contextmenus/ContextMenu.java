package com.ti.dvt.control.gui.contextmenus;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.ContributionItem;

public class ContextMenu
{
	public static class ContextMenuAction extends Action
	{
		public ContextMenuAction(String text) {
			super(text);
		}

		/**
		 * A new item each time, since an item fills only one menu.
		 */
		public ContributionItem getContributionItem() {
			return new ActionContributionItem(this);
		}
	}
}
