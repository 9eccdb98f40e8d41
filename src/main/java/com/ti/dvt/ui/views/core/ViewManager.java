/*
 * A static registry of known view ids and their images; a registered id maps to its image, an
 * unknown one to null.
 */
package com.ti.dvt.ui.views.core;

import java.util.HashMap;

import org.eclipse.jface.resource.ImageDescriptor;

public class ViewManager
{
	private static HashMap<String, ImageDescriptor> s_views = new HashMap<String, ImageDescriptor>();

	/**
	 * Re-adding an id replaces its image. An id added with a null image reads the same as an
	 * unknown one through getImageDesc.
	 */
	public static void addView(String viewID, ImageDescriptor image) {
		s_views.put(viewID, image);
	}

	public static ImageDescriptor getImageDesc(String viewID) {
		return s_views.get(viewID);
	}
}
