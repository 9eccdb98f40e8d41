// Stand-in for the IDE workbench and a debug session: it makes a session of analyzers and opens
// the session menu, under Tools, in a window of its own.
import com.ti.dvt.control.engine.activities.Activity;
import com.ti.dvt.control.engine.activities.ActivityManager;
import com.ti.dvt.control.engine.activities.IActivityProvider;
import com.ti.dvt.control.engine.activities.Output;
import com.ti.dvt.control.engine.core.ControlEngine;
import com.ti.dvt.control.engine.types.ConfigButton;
import com.ti.dvt.control.engine.types.Configure;
import com.ti.dvt.control.engine.types.IRun;
import com.ti.dvt.control.gui.RTOSAnalyzerInitializerMenuHandler;
import com.ti.dvt.control.gui.SystemAnalyzerInitializerMenuHandler;
import com.ti.dvt.control.gui.TraceAnalyzerInitializerMenuHandler;
import com.ti.dvt.control.gui.contextmenus.ContextMenu;
import com.ti.dvt.control.gui.launches.SessionActivityMenu;
import com.ti.dvt.ui.views.DVTActionManager;
import com.ti.dvt.ui.views.IActionProvider;
import com.ti.dvt.ui.views.core.ViewManager;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class SessionMenuHost
{
	private static int s_analyses = 0;

	public static void main(String[] args) {
		final IActivityProvider provider = new IActivityProvider() {};
		IActivityProvider traceProvider = new IActivityProvider() {};
		ControlEngine.get().m_activityProviders.add(provider);
		ControlEngine.get().m_activityProviders.add(traceProvider);

		Activity session = new Activity(null, provider, "Debug Session", "Debug Session", null);
		ActivityManager.get().getSessionActivities().add(session);
		Activity rtos = new Activity(session, provider, "RTOS Analyzer", "RTOS Analyzer", null);
		new Activity(session, provider, "System Analyzer", "System Analyzer", null);
		new Activity(session, traceProvider, "Hardware Trace Analyzer", "Hardware Trace Analyzer", null);
		new Activity(session, provider, "Use Cases", "Use Cases of the analyzers", null);

		Configure control = new Configure("Control", null);
		control.getWidgets().add(button("Start"));
		control.getWidgets().add(null);
		control.getWidgets().add(button("Stop"));
		rtos.getConfigures().add(control);
		new Activity(rtos, provider, "CPU Load", "CPU Load", null);

		final Output graph = new Output(rtos, provider, "Execution Graph", "Execution Graph", null, "dvt.executiongraph");
		ImageDescriptor placeholder = ImageDescriptor.getMissingImageDescriptor();
		ViewManager.addView("dvt.executiongraph", placeholder);
		ViewManager.addView("dvt.graph", placeholder);
		ViewManager.addView("dvt.table", placeholder);
		DVTActionManager.getDefault().addActionProvider("dvt.executiongraph", new IActionProvider() {
			public Action[] getActions(Object pane) {
				return new Action[] { new ContextMenu.ContextMenuAction("Analyze") {
					public void run() {
						Activity analysis = new Activity(graph, provider, "Analysis " + ++s_analyses, "Analysis", null);
						analysis.setProperty("dvt.views", "Table,Graph");
						new Output(analysis, provider, "Graph", "Graph", null, "dvt.graph");
						new Output(analysis, provider, "Table", "Table", null, "dvt.table");
					}
				} };
			}
		});

		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("Session");
		MenuManager bar = new MenuManager();
		MenuManager tools = new MenuManager("Tools");
		bar.add(tools);
		tools.add(new RTOSAnalyzerInitializerMenuHandler());
		tools.add(new SystemAnalyzerInitializerMenuHandler());
		tools.add(new TraceAnalyzerInitializerMenuHandler());
		tools.add(new Separator());
		tools.add(new SessionActivityMenu());
		shell.setMenuBar(bar.createMenuBar((Decorations)shell));
		shell.setSize(480, 320);
		shell.open();
		while(!shell.isDisposed()) {
			if(!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
	}

	private static ConfigButton button(final String text) {
		return new ConfigButton(text, null, true, new IRun() {
			public void run() {
				System.out.println("RTOS Analyzer: " + text);
			}
		});
	}
}
