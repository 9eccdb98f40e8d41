/*
 * Builds a dynamic menu of the current session's activities. getContributionItems walks the
 * session activities from ActivityManager, drops children described as "Use Cases" and analyzers
 * whose use cases are not yet initialized, and wraps each remaining child in an
 * ActivityMenuAction2. A separator is placed wherever the parent activity provider changes. Each
 * ActivityMenuAction2 is its own menu creator: opening its submenu calls getMenu, which calls
 * update to rebuild the action list from the activity's outputs, statuses, configures and child
 * activities, then fills a fresh Menu. Nested activities get their own ActivityMenuAction2, so
 * deeper levels are built only when they are opened.
 */
package com.ti.dvt.control.gui.launches;

import com.ti.dvt.control.engine.activities.ActivityManager;
import com.ti.dvt.control.engine.activities.IActivity;
import com.ti.dvt.control.engine.activities.IActivityProvider;
import com.ti.dvt.control.engine.activities.Output;
import com.ti.dvt.control.engine.core.ControlEngine;
import com.ti.dvt.control.engine.types.ConfigButton;
import com.ti.dvt.control.engine.types.ConfigWidget;
import com.ti.dvt.control.engine.types.Configure;
import com.ti.dvt.control.engine.types.IRun;
import com.ti.dvt.control.gui.ControlGUIPlugin;
import com.ti.dvt.control.gui.RTOSAnalyzerInitializerMenuHandler;
import com.ti.dvt.control.gui.SystemAnalyzerInitializerMenuHandler;
import com.ti.dvt.control.gui.TraceAnalyzerInitializerMenuHandler;
import com.ti.dvt.control.gui.contextmenus.ContextMenu;
import com.ti.dvt.control.gui.tools.ViewUtil;
import com.ti.dvt.ui.views.DVTActionManager;
import com.ti.dvt.ui.views.IActionProvider;
import com.ti.dvt.ui.views.core.PaneView;
import com.ti.dvt.ui.views.core.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.actions.CompoundContributionItem;

public class SessionActivityMenu extends CompoundContributionItem
{

	@SuppressWarnings("restriction")
	protected IContributionItem[] getContributionItems() {
		ArrayList<IContributionItem> list = new ArrayList<IContributionItem>();
		
		IRun.Run.syncRun(new IRun() {
			@Override
			public void run() {
				for(@SuppressWarnings("unused") IActivityProvider provider : ControlEngine.get().m_activityProviders) {
				}
			}
		});
		RTOSAnalyzerInitializerMenuHandler rtos_analyzer_initializer_handler = new RTOSAnalyzerInitializerMenuHandler();
		rtos_analyzer_initializer_handler.setItemId("com.ti.dvt.control.gui.menuitemrtosanalyzerinitializer");
		
		SystemAnalyzerInitializerMenuHandler system_analyzer_initializer_handler = new SystemAnalyzerInitializerMenuHandler();
		system_analyzer_initializer_handler.setItemId("com.ti.dvt.control.gui.menuitemsystemanalyzerinitializer");
		
		TraceAnalyzerInitializerMenuHandler trace_analyzer_initializer_handler = new TraceAnalyzerInitializerMenuHandler();
		trace_analyzer_initializer_handler.setItemId("com.ti.dvt.control.gui.menuitemtraceanalyzerinitializer");
		
		// The set is a TreeSet, so top-level activities are visited in its sort order, and each
		// one's children in the order getChildren returns them.
		TreeSet<IActivity> sessionActivities = ActivityManager.get().getSessionActivities();
		// Holds the provider of the last added item. Because it starts null, the first listed
		// child with a non-null provider is preceded by a separator. Example: children with
		// providers P, P, Q give [separator, A, B, separator, C].
		IActivityProvider lastParentActivityProvider = null;

			for(IActivity topLevelSessionActivity : sessionActivities) {

				if(topLevelSessionActivity.getParent() == null &&
						topLevelSessionActivity.getChildren().size() <= 1 && topLevelSessionActivity.getOutputChildren().size() > 0)
				{
				}

				for(IActivity topLevelSessionActivityChild : topLevelSessionActivity.getChildren()) {

					// Children whose description starts with "Use Cases" never appear in the menu.
					if(topLevelSessionActivityChild.getDescription().startsWith("Use Cases"))
					{
						continue;
					}
					// analyzers whose use cases are not initialized yet are left out of the menu
					if(RTOSAnalyzerInitializerMenuHandler.initialized_analyzer_ucs == false && topLevelSessionActivityChild.getDescription().startsWith("RTOS Analyzer"))
					{
						continue;
					}
					if(SystemAnalyzerInitializerMenuHandler.initialized_analyzer_ucs == false && topLevelSessionActivityChild.getDescription().startsWith("System Analyzer"))
					{
						continue;
					}
					if(TraceAnalyzerInitializerMenuHandler.initialized_analyzer_ucs == false && topLevelSessionActivityChild.getDescription().startsWith("Hardware Trace Analyzer"))
					{
						continue;
					}
					IActivityProvider parentActivityProvider = topLevelSessionActivityChild.getParentActivityProvider();
					if (parentActivityProvider != lastParentActivityProvider)
					{
						list.add(new Separator());
						lastParentActivityProvider = parentActivityProvider;
					}
					// Only the label and icon are set now; the submenu contents are computed by
					// update when the user opens it.
					ActivityMenuAction2 activityMenu = new ActivityMenuAction2();
					activityMenu.addActivity(topLevelSessionActivityChild);
					list.add(new ActionContributionItem(activityMenu));
				}
			}
		return list.toArray(new IContributionItem[0]);
	}

	/**
	 * Running this action has an effect only when the widget is a ConfigButton; any other widget,
	 * or none, does nothing.
	 */
	protected class WidgetAction extends Action
	{
		private ConfigWidget m_widget;

		public WidgetAction(String name) {
			super(name);
		}

		public void setWidget(ConfigWidget widget) {
			m_widget = widget;
		}

		public void run() {
			if(m_widget instanceof ConfigButton) {
				((ConfigButton)m_widget).run();
			}
		}
	}

	/**
	 * The constructor takes only the view ID, so callers must set the label text afterwards.
	 */
	protected class ViewAction extends Action
	{
		private String m_viewID;

		public ViewAction(String viewID) {
			m_viewID = viewID;
		}

		public void run() {
			ViewUtil.showView(m_viewID);
		}
	}

	/**
	 * Serves both as a menu action and as its own IMenuCreator. m_actions holds the entries in
	 * menu order, with null meaning a separator.
	 */
	protected class ActivityMenuAction2 extends Action implements IMenuCreator
	{
		/**
		 * Maps each parent menu to the submenu built for it, so that reopening under the same
		 * parent disposes the previous submenu first.
		 */
		private HashMap<Menu, Menu> m_menuMap = new HashMap<Menu, Menu>();
		private ArrayList<IAction> m_actions = new ArrayList<IAction>();
		/**
		 * These items are filled after m_actions in getMenu; update does not clear this list.
		 */
		private ArrayList<ContributionItem> m_contributionItems = new ArrayList<ContributionItem>();
		private IActivity m_activity;

		public ActivityMenuAction2() {
		}

		/**
		 * Disposes every submenu created so far; the map entries themselves are kept.
		 */
		public void dispose() {
			for(Menu menu : m_menuMap.values()) {
				menu.dispose();
			}
		}

		/**
		 * A null action is accepted and later rendered as a separator. Registering this object as
		 * menu creator on the first addition makes the action show as a cascading submenu.
		 */
		protected void add(IAction action) {
			m_actions.add(action);

			if(getMenuCreator() == null) {
				setMenuCreator(this);
			}
		}

		protected void addActions(IAction[] actions) {
			m_actions.addAll(Arrays.asList(actions));

			if(getMenuCreator() == null) {
				setMenuCreator(this);
			}

		}

		protected void addItem(ContributionItem item) {
			m_contributionItems.add(item);

			if(getMenuCreator() == null) {
				setMenuCreator(this);
			}
		}

		/**
		 * Only Configure elements contribute entries; anything else in the list is ignored. A
		 * separator goes before the group when actions already exist, and between successive
		 * Configure elements. Example: Configures holding [b1] and [b2] added to a non-empty list
		 * give [..., null, b1, null, b2].
		 */
		protected void addActions(ArrayList<?> actions) {

			if(actions.size() > 0) {
				if(m_actions.size() > 0) {
					add(null);
				}
				int i = 0;
				for(Object action : actions) {
					if(action instanceof Configure) {
						// The counter rises only for Configure elements, so the first Configure
						// gets no separator of its own.
						if(i++ > 0) {
							add(null);
						}
						ArrayList<ConfigWidget> widgets = ((Configure)action).getWidgets();

						for(ConfigWidget widget : widgets) {
							if(widget == null) {
								add(null);
							} else if(widget instanceof ConfigButton) {
								ConfigButton configButton = (ConfigButton)widget;
								WidgetAction buttonAction = new WidgetAction(configButton.getText());
								buttonAction.setWidget(configButton);
								buttonAction.setImageDescriptor(ControlGUIPlugin.getImageDescriptor(widget.getIcon()));
								// The enabled state is copied when the entry is built, which
								// happens each time the menu is rebuilt.
								buttonAction.setEnabled(configButton.getEnabled());
								add(buttonAction);
							} else if(widget instanceof Configure) {
								Configure configure = (Configure)widget;

								ActivityMenuAction2 subMenu = new ActivityMenuAction2();
								subMenu.setText(configure.getText());

								ArrayList<Configure> subConfigure = new ArrayList<Configure>();
								subConfigure.add(configure);
								// The nested menu starts empty, so the recursive call adds no
								// leading separator and the nested widgets are built right away.
								subMenu.addActions(subConfigure);

								add(subMenu);
							}
						}
					}
				}

			}
		}

		/**
		 * Setting the menu creator here makes the action a cascade even though it has no entries
		 * yet; update fills them from the activity when the menu opens.
		 */
		public void addActivity(IActivity activity) {
			m_activity = activity;
			setText(m_activity.getName());
			setImageDescriptor(ControlGUIPlugin.getImageDescriptor(m_activity.getIcon()));
			if(getMenuCreator() == null) {
				setMenuCreator(this);
			}
		}

		/**
		 * Clears and rebuilds m_actions from the activity on every call, so the menu tracks its
		 * current state. Nothing happens when no activity was set, as with Configure submenus.
		 */
		public void update() {
			if(null != m_activity) {
				m_actions.clear();
				Action actions[] = null;
				ArrayList<Output> viewChildren = m_activity.getOutputChildren();
				// Activities with output children get a "New Analysis" submenu and analysis view
				// menus; others get only statuses, configures and child activities. Only the first
				// output is used.
				if(viewChildren.size() > 0) {
					ActivityMenuAction2 newActivityMenu = new ActivityMenuAction2();
					newActivityMenu.setText("New Analysis");

					Output view = viewChildren.get(0);

					// For each action provider registered for the output's ID, a pane view is
					// created, and its actions labelled "Analyze" of type ContextMenuAction add
					// their contribution items to "New Analysis".
					IActionProvider[] actionProviders = DVTActionManager.getDefault().findActionProviders(view.getOutputID());
					for(IActionProvider actionProvider : actionProviders) {
						PaneView paneView = ViewUtil.createView(view.getOutputID());
						if(paneView != null) {
							actions = actionProvider.getActions(paneView.getPane());
							if(actions != null) {
								for(Action action : actions) {
									if(action.getText() != null && action.getText().equals("Analyze") && action instanceof ContextMenu.ContextMenuAction) {
										newActivityMenu.addItem(((ContextMenu.ContextMenuAction)action).getContributionItem());
									}
								}
							}

						}

					}
					// "New Analysis" is added even when no Analyze items were found.
					add(newActivityMenu);

					addActions(m_activity.getStatuses());
					addActions(m_activity.getConfigures());

					// A separator goes before child activities only when there are some.
					if(m_activity.getActivityChildren().size() > 0) {
						add(null);
					}

					for(IActivity child : m_activity.getActivityChildren()) {
						ActivityMenuAction2 activityMenu = new ActivityMenuAction2();
						activityMenu.addActivity(child);
						add(activityMenu);
					}

					// Separates the analysis view submenus that follow, when the output has
					// analysis children.
					if(view.getChildren().size() > 0) {
						add(null);
					}

					for(IActivity analysisActivity : view.getChildren()) {
						// The "dvt.views" property lists the view names to show as a
						// comma-separated string, and that order sets their order in the menu.
						String views = (String)analysisActivity.getProperty("dvt.views");
						ArrayList<String> viewNames = new ArrayList<String>(Arrays.asList(views.split(",")));
						if(!viewNames.isEmpty()) {
							ArrayList<IAction> viewActions = new ArrayList<IAction>();
							for(Output analysisView : analysisActivity.getOutputChildren()) {
								if(viewNames.contains(analysisView.getName())) {
									ViewAction viewAction = new ViewAction(analysisView.getOutputID());
									viewAction.setText(analysisView.getName());
									viewAction.setImageDescriptor(ViewManager.getImageDesc(analysisView.getOutputID()));
									// Puts each view after the placed views that come before it
									// in the list. Example: for names [A, B, C] with outputs
									// arriving as C then A, C is added, then A is inserted
									// before it, giving [A, C].
									int position = viewNames.indexOf(analysisView.getName());
									int index = 0;
									// Moves past every placed action whose name comes earlier in
									// the list.
									while(index < viewActions.size() && viewNames.indexOf(viewActions.get(index).getText()) < position) {
										index++;
									}
									viewActions.add(index, viewAction);
								}

							}

							// A "<name> Views" submenu is added only when at least one output
							// matched a listed name.
							if(!viewActions.isEmpty()) {

								ActivityMenuAction2 analysisActionMenu = new ActivityMenuAction2();
								analysisActionMenu.setText(analysisActivity.getName()+ " Views");
								analysisActionMenu.addActions(viewActions.toArray(new ViewAction[0]));

								add(analysisActionMenu);
							}
						}
					}

				} else {
					addActions(m_activity.getStatuses());
					addActions(m_activity.getConfigures());

					if(m_activity.getActivityChildren().size() > 0) {
						add(null);
					}

					for(IActivity child : m_activity.getActivityChildren()) {
						ActivityMenuAction2 activityMenu = new ActivityMenuAction2();
						activityMenu.addActivity(child);
						add(activityMenu);
					}
				}
			}
		}

		/**
		 * No menu is given for a Control parent; only the Menu overload builds content.
		 */
		public Menu getMenu(Control parent) {
			return null;
		}

		/**
		 * Builds a fresh submenu on every opening: it disposes any earlier one for this parent,
		 * rebuilds the actions through update, fills them in, and records the new menu.
		 */
		public Menu getMenu(Menu parent) {

			Menu menu = m_menuMap.get(parent);
			if(menu != null) {
				menu.dispose();
			}

			menu = new Menu(parent);
			update();
			ActivityMenuCompoundContribution item = new ActivityMenuCompoundContribution(m_actions);
			// An index of -1 appends, so the actions come first and the extra contribution items
			// follow them.
			item.fill(menu, -1);
			for(ContributionItem contributionItem : m_contributionItems) {
				contributionItem.fill(menu, -1);
			}
			m_menuMap.put(parent, menu);

			return menu;
		}

		/**
		 * Holds the same list object it is given, so it renders whatever m_actions contains when
		 * it fills.
		 */
		protected class ActivityMenuCompoundContribution extends CompoundContributionItem
		{
			private ArrayList<IAction> m_actions;
			public ActivityMenuCompoundContribution(ArrayList<IAction> actions) {
				m_actions = actions;
			}

			protected IContributionItem[] getContributionItems() {
				ArrayList<IContributionItem> list = new ArrayList<IContributionItem>();

				// a null action stands for a separator
				for(IAction action : m_actions) {
					if(action != null) {
						list.add(new ActionContributionItem(action));
					} else {
						list.add(new Separator());
					}
				}
				return list.toArray(new IContributionItem[0]);
			}
		}
	}
}
