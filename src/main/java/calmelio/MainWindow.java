package calmelio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JPopupMenu;

/**
 * Entry point of the GUI. Prepares the settings directory and checks the license like every
 * entry point, loads the settings, then opens the main window on the event thread.
 */
public final class MainWindow extends AppLauncher {
	/** The items of the window that a {@link SortTask} sorts. */
	private final List items = new ArrayList();

	public static void main(String[] args) {
		new MainWindow().start();
	}

	static List itemsOf(MainWindow window) {
		return window.items;
	}

	private void start() {
		AppPaths defaultPaths = AppPaths.forProduct("calmelio", "CalmeLio", Registry.getInstance().getVersion());
		HomeDirSettings homeSettings = new HomeDirSettings(new File(defaultPaths.getConfigDir(), "calmelio.properties"), getPropertyPrefix() + ".home");
		// Everything below uses these paths: the defaults as changed by the home settings file.
		AppPaths paths = homeSettings.apply(defaultPaths);
		// Must run before any settings class is loaded; it also checks the license.
		initialize(paths, homeSettings, new LicenseCheck());

		// Collects the settings files that could not be read; the application loads the
		// repository and project lists into it as well.
		final SortedSet badFiles = new TreeSet();
		// Settings files that fail to load go into badFiles and are replaced by defaults. They are
		// reported only after the main window exists.
		final UserSettings2 userSettings = UserSettings2.load(badFiles, paths);
		// The licence step of a first start: agreement, then trial, licence file or free edition.
		if (!LicenseSetupTask.runIfNeeded(getServer(), Registry.getInstance(),
				userSettings.getUpdateCheck().getProxySettings(), FrameRegistry.INSTANCE.getDefaultGroup())) {
			// If the licence step returns false, the program ends before any window is built.
			System.exit(0);
		}
		final AppFrame application = new AppFrame(badFiles, paths, userSettings, getServer(), Registry.getInstance());
		// The application's own menu bar, which the system shows while no window has the focus.
		final MenuBarProvider menuBar = new MenuBarBuilder(application);
		// The output of the main window tells when the shared ssh connection opens and closes.
		CacheEntry.addObserver(new ConnectionHandler(this, application));
		// The menu bar, main frame and tray are Swing objects, so they are built on the event
		// thread.
		EdtUtil.invokeLater(new Runnable() {
			public void run() {
				// The application menu bar is built before the first main frame.
				menuBar.createMenuBar();
				MainFrame frame = MainFrame.create(application);
				// The tray icon shows the main window; its menu is built by TrayMenuFactory.
				TrayPopupSupport.createTray(userSettings.getUiSettings().isNestInSystemTray(), application.getIconManager(),
						Collections.singleton(new MenuActionListener(MainWindow.this, application)), Collections.EMPTY_SET, null,
						(JPopupMenu) new TrayMenuFactory(MainWindow.this, application, application.getIconManager()).get());
				// Closing the main window ends the program; the settings, the repository and the
				// project lists are written first.
				frame.addWindowListener(new WindowAdapter() {
					public void windowClosed(WindowEvent e) {
						// Uses windowClosed, not windowClosing, so the program ends only once the
						// main window has really closed.
						exit(menuBar);
					}
				});
				// Reported here because the dialog needs the frame's displayer.
				if (!badFiles.isEmpty()) {
					reportBadFiles(badFiles, frame.getDialogDisplayer());
				}
				// Called on every start; it does nothing unless a check is enabled and due.
				checkForUpdates(application, frame);
				// By default the Project Manager offers the projects when none was open at the last exit.
				if (ProjectManagerStartupMode.DEFAULT.equals(userSettings.getStartupMode()) && frame.getWorkspace() == null
						&& !application.getProjectList().getProjects().isEmpty()) {
					ProjectManagerDialog.run(frame);
				}
			}
		});
	}

	/**
	 * The automatic update check: runs in the background when the user settings enable it and
	 * their interval has passed since the last check; it speaks up only for a newer version.
	 */
	static void checkForUpdates(AppFrame application, MainFrame frame) {
		ModuleRef updateCheck = application.getUserSettings().getUpdateCheck();
		// Both conditions must hold: the check is enabled, and its interval has passed since the
		// last check.
		if (updateCheck.isEnabled() && RefreshInterval.isDue(updateCheck.getLastCheckTime(), updateCheck.getCheckInterval())) {
			application.getAutoUpdater().update(updateCheck, Registry.getInstance().getReleaseDate(),
					application.getApp().getLicenseInfo().getEdition(), false, frame.getDialogDisplayer(),
					new ProgressListener() {
						// Off the window's task queue: the window isn't busy while the check waits for the host.
						public void run(final ActionRequest request) {
							new AsyncInvoker().invoke(new Runnable() {
								public void run() {
									MonitorProgress progress = new MonitorProgress(Prefs.getCheckForUpdatesTitle(), null, false);
									try {
										// The same MonitorProgress is passed as both arguments.
										request.execute(progress, progress);
									} catch (CancelledException e) {
										// not cancellable
									}
								}
							});
						}
					}, true, application.createHandler());
		}
	}

	/**
	 * Writes the settings, the repository and the project lists (closing the application's menu
	 * bar does), then ends the program.
	 */
	static void exit(MenuBarProvider menuBar) {
		// The menu bar is closed first, because closing it writes the settings and the lists.
		// System.exit would skip that.
		menuBar.close();
		System.exit(0);
	}

	/**
	 * Settings files that could not be read were replaced by defaults, which are written on exit;
	 * the user is told which files these are.
	 */
	private static void reportBadFiles(SortedSet badFiles, DialogDisplayer displayer) {
		// Files are listed one per line, in the sorted set's order.
		StringBuffer message = new StringBuffer("Some settings files could not be read:\n");
		for (Iterator it = badFiles.iterator(); it.hasNext();) {
			message.append('\n').append(it.next());
		}
		message.append("\n\nPlease restart CalmeLio to write them correctly.");
		Dialogs.showError(Localizer.getErrorCaption(), "Settings", message.toString(), displayer);
	}
}
