package com.ti.dvt.control.gui;

import org.eclipse.jface.resource.ImageDescriptor;

public class ControlGUIPlugin
{
	/**
	 * The image at the given path among the plug-in's resources, or null (no image) for a null
	 * path.
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		if(path == null) {
			return null;
		}
		return ImageDescriptor.createFromURL(ControlGUIPlugin.class.getClassLoader().getResource(path));
	}
}
