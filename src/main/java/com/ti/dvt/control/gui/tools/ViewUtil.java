package com.ti.dvt.control.gui.tools;

import com.ti.dvt.ui.views.core.PaneView;
import com.ti.dvt.ui.views.core.ViewManager;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ViewUtil
{
	/**
	 * A new view for an id that ViewManager knows, else null.
	 */
	public static PaneView createView(String viewID) {
		if(ViewManager.getImageDesc(viewID) == null) {
			return null;
		}
		return new PaneView(viewID);
	}

	/**
	 * Opens the view in a window of its own; an unknown id opens nothing.
	 */
	public static void showView(String viewID) {
		ImageDescriptor image = ViewManager.getImageDesc(viewID);
		if(image != null) {
			Shell shell = new Shell(Display.getCurrent());
			shell.setText(viewID);
			shell.setImage(image.createImage());
			shell.open();
		}
	}
}
