/*
 * A process-wide registry that maps a view id to the action providers added for it, kept in the
 * order they were added.
 */
package com.ti.dvt.ui.views;

import java.util.ArrayList;
import java.util.HashMap;

public class DVTActionManager
{
	private static DVTActionManager s_default = new DVTActionManager();

	private HashMap<String, ArrayList<IActionProvider>> m_providers = new HashMap<String, ArrayList<IActionProvider>>();

	public static DVTActionManager getDefault() {
		return s_default;
	}

	public void addActionProvider(String viewID, IActionProvider provider) {
		ArrayList<IActionProvider> providers = m_providers.get(viewID);
		// The list for a view id is created on its first provider. Adding the same provider twice
		// keeps both entries.
		if(providers == null) {
			providers = new ArrayList<IActionProvider>();
			m_providers.put(viewID, providers);
		}
		providers.add(provider);
	}

	public IActionProvider[] findActionProviders(String viewID) {
		ArrayList<IActionProvider> providers = m_providers.get(viewID);
		if(providers == null) {
			// An unknown view id gives an empty array, never null.
			return new IActionProvider[0];
		}
		// Returns a new array, so providers added later do not show up in an array already
		// returned.
		return providers.toArray(new IActionProvider[0]);
	}
}
