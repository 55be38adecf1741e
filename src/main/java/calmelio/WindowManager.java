package calmelio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

/**
 * A project opened in a main window of its own (Edit|Preferences, Open Project: in a new window);
 * outer of {@link ShowWindowTask}, which opens that window or shows it again. The managers of the
 * open project windows are kept by project name until the window closes or switches to another
 * project.
 */
final class WindowManager {
	/**
	 * Keyed by project name, so two projects with one name share a manager and its window.
	 */
	private static final Map managers = new HashMap();

	private final WindowContext context;
	private ProjectWindow window;
	private ProjectView view;
	private boolean disposed;
	private final WindowListener listener = new WindowAdapter() {
		public void windowClosed(WindowEvent e) {
			// Once the window has closed, its entry is removed and this manager is marked
			// disposed.
			close(context.getProject().getName());
		}
	};
	private final ViewFactory viewFactory = new ViewFactory() {
		public ProjectView createView(ProjectView previous) {
			// The previous view is ignored, and each call builds a new view on the window's frame.
			// The window must be set before this is called.
			return new ProjectView(window.getFrame());
		}
	};

	private WindowManager(MainFrame opener, Workspace project) {
		context = new WindowContext(opener, project);
	}

	/**
	 * Opens the project in a window of its own, or shows its window again.
	 */
	static void open(MainFrame opener, Workspace project) {
		// Reuses the manager of an open project window, so opening the project again shows the
		// same window.
		WindowManager manager = (WindowManager) managers.get(project.getName());
		if (manager == null) {
			manager = new WindowManager(opener, project);
			managers.put(project.getName(), manager);
		}
		// The task opens the window or shows the existing one again; an empty list is passed as
		// its last argument.
		EdtUtil.run(new ShowWindowTask(manager, project, opener.getSettings(), Collections.EMPTY_LIST));
	}

	/**
	 * The window of the project no longer counts as the project's own.
	 */
	static void close(String name) {
		// An unknown name does nothing.
		WindowManager manager = (WindowManager) managers.remove(name);
		if (manager != null) {
			// Flagged after removal, so a later open of the same name gets a new manager.
			manager.disposed = true;
		}
	}

	/** The window of the project, if it has one. */
	static MainFrame find(String name) {
		WindowManager manager = (WindowManager) managers.get(name);
		// Null when there is no manager or its window has not been set yet.
		return manager != null && manager.window != null ? manager.window.getFrame() : null;
	}

	boolean isDisposed() {
		return disposed;
	}

	ViewFactory getViewFactory() {
		return viewFactory;
	}

	/**
	 * Static access to the manager's window, view, context and listener.
	 */
	static ProjectWindow getWindow(WindowManager manager) {
		return manager.window;
	}

	static void setWindow(WindowManager manager, ProjectWindow window) {
		manager.window = window;
	}

	static ProjectView getView(WindowManager manager) {
		return manager.view;
	}

	static void setView(WindowManager manager, ProjectView view) {
		manager.view = view;
	}

	static WindowManager getModel(WindowManager manager) {
		return manager;
	}

	static WindowContext getContext(WindowManager manager) {
		return manager.context;
	}

	static WindowListener getListener(WindowManager manager) {
		return manager.listener;
	}

	/**
	 * Creates the view of a project window.
	 */
	interface ViewFactory {
		ProjectView createView(ProjectView previous);
	}

	/**
	 * The window a project window was opened from, and the project.
	 */
	static final class WindowContext {
		/**
		 * The opener stays referenced for as long as this context is.
		 */
		private final MainFrame frame;
		private final Workspace project;

		WindowContext(MainFrame frame, Workspace project) {
			this.frame = frame;
			this.project = project;
		}

		MainFrame getFrame() {
			return frame;
		}

		ActionRegistry getActionRegistry() {
			// Taken from the opening frame on each call, not stored.
			return frame.getActionRegistry();
		}

		Workspace getProject() {
			return project;
		}
	}
}
