/*
 * Drives SessionActivityMenu on a real SWT display. Each test builds activities under a "Debug
 * Session" root, puts the root into the ActivityManager set, fills a pop-up menu and compares its
 * item texts as one comma-joined string, with "-" for separators. Submenus are opened by sending
 * Show events and items are picked by sending Selection events. tearDown resets the global state
 * the tests touch.
 */
package com.ti.dvt.control.gui.launches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ti.dvt.control.engine.activities.Activity;
import com.ti.dvt.control.engine.activities.ActivityManager;
import com.ti.dvt.control.engine.activities.IActivityProvider;
import com.ti.dvt.control.engine.activities.Output;
import com.ti.dvt.control.engine.types.ConfigButton;
import com.ti.dvt.control.engine.types.Configure;
import com.ti.dvt.control.engine.types.IRun;
import com.ti.dvt.control.gui.RTOSAnalyzerInitializerMenuHandler;
import com.ti.dvt.control.gui.SystemAnalyzerInitializerMenuHandler;
import com.ti.dvt.control.gui.TraceAnalyzerInitializerMenuHandler;
import com.ti.dvt.control.gui.contextmenus.ContextMenu;
import com.ti.dvt.ui.views.DVTActionManager;
import com.ti.dvt.ui.views.IActionProvider;
import com.ti.dvt.ui.views.core.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

public class SessionActivityMenuTest
{
	/**
	 * Shared by most activities; Trace gets a second instance so that it counts as a different
	 * provider.
	 */
	private IActivityProvider m_provider = new IActivityProvider() {};
	/**
	 * JUnit creates a new instance for each test method, so children added in one test never reach
	 * the next.
	 */
	private Activity m_session = new Activity(null, m_provider, "Debug Session", "Debug Session", null);

	@After
	public void tearDown() {
		for(Shell shell : Display.getDefault().getShells()) {
			shell.dispose();
		}
		// The session set and the three initialized flags are static. Without this reset, a later
		// test would see earlier activities or analyzers already initialized.
		ActivityManager.get().getSessionActivities().clear();
		RTOSAnalyzerInitializerMenuHandler.initialized_analyzer_ucs = false;
		SystemAnalyzerInitializerMenuHandler.initialized_analyzer_ucs = false;
		TraceAnalyzerInitializerMenuHandler.initialized_analyzer_ucs = false;
	}

	private MenuItem[] sessionMenu() {
		// Adding again is harmless, because the set drops an activity whose name is already
		// present; the three calls in the first test keep one Debug Session.
		ActivityManager.get().getSessionActivities().add(m_session);
		Menu menu = new Menu(new Shell(Display.getDefault()), SWT.POP_UP);
		new SessionActivityMenu().fill(menu, -1);
		return menu.getItems();
	}

	private static MenuItem[] open(MenuItem item) {
		// The menu is never put on screen, so the Show event is sent by hand, letting a submenu
		// that fills itself when shown create its items.
		item.getMenu().notifyListeners(SWT.Show, new Event());
		return item.getMenu().getItems();
	}

	private static MenuItem find(MenuItem[] items, String text) {
		for(MenuItem item : items) {
			if(item.getText().equals(text)) {
				return item;
			}
		}
		throw new AssertionError(text + " not in " + texts(items));
	}

	/** The item texts, with "-" for a separator. */
	private static String texts(MenuItem[] items) {
		ArrayList<String> texts = new ArrayList<String>();
		for(MenuItem item : items) {
			texts.add((item.getStyle() & SWT.SEPARATOR) != 0 ? "-" : item.getText());
		}
		return String.join(",", texts);
	}

	/**
	 * Builds Logger, then its Log output (view test.log), then Analysis 1 with the outputs Graph,
	 * Chart and Table. Only test.log and test.table are registered, and dvt.views lists Table
	 * before Graph.
	 */
	private Activity loggerWithAnalysis() {
		Activity logger = new Activity(m_session, m_provider, "Logger", "Logger", null);
		Output log = new Output(logger, m_provider, "Log", "Log", null, "test.log");
		ViewManager.addView("test.log", ImageDescriptor.getMissingImageDescriptor());
		ViewManager.addView("test.table", ImageDescriptor.getMissingImageDescriptor());
		Activity analysis = new Activity(log, m_provider, "Analysis 1", "Analysis 1", null);
		analysis.setProperty("dvt.views", "Table,Graph");
		new Output(analysis, m_provider, "Graph", "Graph", null, "test.graph");
		new Output(analysis, m_provider, "Chart", "Chart", null, "test.chart");
		new Output(analysis, m_provider, "Table", "Table", null, "test.table");
		return logger;
	}

	@Test
	public void listsInitializedAnalyzersWithASeparatorPerProvider() {
		new Activity(m_session, m_provider, "RTOS", "RTOS Analyzer", null);
		new Activity(m_session, m_provider, "System", "System Analyzer", null);
		new Activity(m_session, m_provider, "Logger", "Logger", null);
		new Activity(m_session, new IActivityProvider() {}, "Trace", "Hardware Trace Analyzer", null);
		new Activity(m_session, m_provider, "Cases", "Use Cases", null);
		// Before any initializer runs, only Logger follows the leading separator. The activity
		// described as Use Cases is absent in all three checks.
		assertEquals("-,Logger", texts(sessionMenu()));

		new RTOSAnalyzerInitializerMenuHandler().run();
		new TraceAnalyzerInitializerMenuHandler().run();
		// RTOS and Logger share the first provider's group, and Trace, which has the second
		// provider, starts a group after its own separator.
		assertEquals("-,RTOS,Logger,-,Trace", texts(sessionMenu()));

		new SystemAnalyzerInitializerMenuHandler().run();
		assertEquals("-,RTOS,System,Logger,-,Trace", texts(sessionMenu()));
	}

	@Test
	public void activityWithOutputsGetsNewAnalysisButtonsChildrenAndViews() {
		Activity logger = loggerWithAnalysis();
		DVTActionManager.getDefault().addActionProvider("test.log", new IActionProvider() {
			public Action[] getActions(Object pane) {
				return new Action[] { new ContextMenu.ContextMenuAction("Analyze"), new ContextMenu.ContextMenuAction("Close"), new Action("Analyze") {} };
			}
		});
		Configure configure = new Configure("Control", null);
		configure.getWidgets().add(new ConfigButton("Start", null, true, null));
		configure.getWidgets().add(null);
		configure.getWidgets().add(new ConfigButton("Stop", null, false, null));
		Configure nested = new Configure("More", null);
		nested.getWidgets().add(new ConfigButton("Reset", null, true, null));
		configure.getWidgets().add(nested);
		logger.getConfigures().add(configure);
		new Activity(logger, m_provider, "Channel", "Channel", null);

		MenuItem[] items = open(find(sessionMenu(), "Logger"));
		// The expected order is the New Analysis submenu, then the configure's widgets laid out
		// inline, then the children that are not outputs, then one Views submenu per analysis. In
		// the inline widgets, the Control group gets no item of its own, its null widget becomes a
		// separator, and More stays a submenu.
		assertEquals("New Analysis,-,Start,-,Stop,More,-,Channel,-,Analysis 1 Views", texts(items));
		// The provider returns two actions named Analyze and one named Close, yet a single Analyze
		// item is expected.
		assertEquals("Analyze", texts(open(items[0])));
		assertFalse(items[4].getEnabled());
		assertEquals("Reset", texts(open(items[5])));
		// The order follows dvt.views (Table, then Graph) rather than the order the outputs were
		// added, and Chart is left out.
		assertEquals("Table,Graph", texts(open(items[9])));
	}

	@Test
	public void activityWithoutOutputsGetsStatusesConfiguresAndChildren() {
		Activity logger = new Activity(m_session, m_provider, "Logger", "Logger", null);
		Configure status = new Configure("Status", null);
		status.getWidgets().add(new ConfigButton("Running", null, false, null));
		logger.getStatuses().add(status);
		Configure configure = new Configure("Control", null);
		configure.getWidgets().add(new ConfigButton("Stop", null, true, null));
		logger.getConfigures().add(configure);
		new Activity(logger, m_provider, "Channel", "Channel", null);

		MenuItem item = find(sessionMenu(), "Logger");
		// Statuses come first, then configures, then children, with a separator between each
		// group.
		assertEquals("Running,-,Stop,-,Channel", texts(open(item)));
		// The menu creator of the item's action must build the same items for the item's parent
		// menu.
		IMenuCreator creator = ((ActionContributionItem)item.getData()).getAction().getMenuCreator();
		assertEquals("Running,-,Stop,-,Channel", texts(creator.getMenu(item.getParent()).getItems()));
	}

	@Test
	public void pickingAButtonRunsItsRun() {
		final ArrayList<String> ran = new ArrayList<String>();
		Configure configure = new Configure("Control", null);
		configure.getWidgets().add(new ConfigButton("Start", null, true, new IRun() {
			public void run() {
				ran.add("Start");
			}
		}));
		new Activity(m_session, m_provider, "Logger", "Logger", null).getConfigures().add(configure);

		// Selecting Start, the first item in the Logger submenu, must call its IRun exactly once.
		open(find(sessionMenu(), "Logger"))[0].notifyListeners(SWT.Selection, new Event());
		assertEquals(Arrays.asList("Start"), ran);
	}

	@Test
	public void pickingAnAnalysisViewOpensItsWindow() {
		loggerWithAnalysis();
		MenuItem views = find(open(find(sessionMenu(), "Logger")), "Analysis 1 Views");
		find(open(views), "Table").notifyListeners(SWT.Selection, new Event());

		boolean shown = false;
		for(Shell shell : Display.getDefault().getShells()) {
			// A visible shell titled test.table, the view id of the Table output, shows that the
			// view was opened.
			shown |= shell.isVisible() && shell.getText().equals("test.table");
		}
		assertTrue(shown);
	}
}
