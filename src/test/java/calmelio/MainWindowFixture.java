package calmelio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Assert;

/**
 * The program's main window in the test's JVM (Foundation edition, no licence file), showing a
 * working copy as its project; the test selects files and picks menu items as a user does, and
 * answers the dialogs that open. RepositoryList reads its file once a JVM, so the profile of the
 * test's server is added to the program's list here.
 */
final class MainWindowFixture {
	private final MainFrame frame;

	private MainWindowFixture(MainFrame frame) {
		this.frame = frame;
	}

	/** Opens the main window on the working copy, with the profile of the settings folder. */
	static MainWindowFixture open(File settings, File workingCopy) throws Exception {
		return open(settings, TestProfiles.load(settings), workingCopy);
	}

	/** Opens the main window on the working copy, with the profile, once its files are listed. */
	static MainWindowFixture open(File settings, Repository profile, File workingCopy) throws Exception {
		// The config folder is the test's settings folder, so the program reads and writes its
		// settings there.
		AppPaths paths = AppPaths.forProduct("calmelio", "CalmeLio", Registry.getInstance().getVersion())
				.withConfigDir(settings);
		AppLauncher launcher = new AppLauncher();
		// The real LicenseCheck with no licence file in the settings folder, so the program runs
		// as the Foundation edition.
		launcher.initialize(paths, new HomeDirSettings(new File(settings, "calmelio.properties"), "calmelio.home"),
				new LicenseCheck());
		SortedSet badFiles = new TreeSet();
		UserSettings2 userSettings = UserSettings2.load(badFiles, paths);
		final AppFrame application = new AppFrame(badFiles, paths, userSettings, launcher.getServer(),
				Registry.getInstance());
		// The profile goes into the live list; the file is not read again in this JVM.
		application.getProjectTree().getRepositories().add(profile);
		final Workspace project = Workspace.load(userSettings);
		project.setRootPath(workingCopy.getPath());
		final MainFrame[] frame = new MainFrame[1];
		// invokeAndWait, so the frame exists before the wait on its files below.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame[0] = MainFrame.create(application);
				frame[0].openPanel(project, null);
			}
		});
		final MainWindowFixture fixture = new MainWindowFixture(frame[0]);
		// The listing loads in the background. Until a row shows, select would find nothing to
		// select.
		fixture.waitUntil("files listed", new Check() {
			public boolean holds() {
				return fixture.files().getRowCount() > 0;
			}
		});
		return fixture;
	}

	MainFrame getFrame() {
		return frame;
	}

	WorkingCopyPanel files() {
		return frame.getMainPanel().getFiles();
	}

	/** Selects the listed files with these names (those of the selected directory). */
	void select(final String[] names) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				JTable table = table();
				table.clearSelection();
				List wanted = Arrays.asList(names);
				for (int i = 0; i < files().getRowCount(); i++) {
					// Matched by name in the rows shown. A name that isn't listed is skipped
					// without error.
					if (wanted.contains(((FileEntry) files().getFiles().get(i)).getName())) {
						table.addRowSelectionInterval(i, i);
					}
				}
			}
		});
	}

	/** The value of the listed file's column (0 name, 1 status, 2 revision, 3 tag, 4 remote state). */
	Object valueOf(final String name, final int column) throws Exception {
		final Object[] value = new Object[1];
		onEdt(new Runnable() {
			public void run() {
				for (int i = 0; i < files().getRowCount(); i++) {
					if (((FileEntry) files().getFiles().get(i)).getName().equals(name)) {
						// No break: of several rows with the name, the last one wins.
						value[0] = files().getValueAt(i, column);
					}
				}
			}
		});
		return value[0];
	}

	/**
	 * Picks the menu item as a user does; it runs later on the event thread, so a modal dialog it
	 * opens doesn't block the test.
	 *
	 * @throws AssertionError if the item is missing or disabled
	 */
	void pick(String menuName, String itemName) throws Exception {
		pick(frame, menuName, itemName);
	}

	/** Picks the item of the window's menu bar (see {@link #pick(String, String)}). */
	static void pick(final JFrame frame, final String menuName, final String itemName) throws Exception {
		final JMenuItem[] found = new JMenuItem[1];
		// A job that is still ending (its results already shown) keeps the items disabled a moment.
		long end = System.currentTimeMillis() + 5000;
		// Retries for 5 s at most, every 100 ms, and only while the item exists but is disabled. A
		// missing item fails at once.
		do {
			onEdt(new Runnable() {
				public void run() {
					JMenuBar bar = frame.getJMenuBar();
					for (int i = 0; i < bar.getMenuCount(); i++) {
						JMenu menu = bar.getMenu(i);
						if (menuName.equals(menu.getText())) {
							// Opening the menu updates the enabled state of its items.
							menu.setSelected(true);
							menu.setSelected(false);
							for (int j = 0; j < menu.getItemCount(); j++) {
								if (menu.getItem(j) != null && itemName.equals(menu.getItem(j).getText())) {
									found[0] = menu.getItem(j);
								}
							}
						}
					}
				}
			});
		} while (found[0] != null && !found[0].isEnabled() && System.currentTimeMillis() < end && sleep());
		if (found[0] == null || !found[0].isEnabled()) {
			throw new AssertionError(menuName + "|" + itemName + (found[0] == null ? " missing" : " disabled"));
		}
		click(found[0]);
	}

	/**
	 * Returns true so it can stand last in the loop condition; it sleeps only when every other
	 * part asks for another round.
	 */
	private static boolean sleep() throws InterruptedException {
		Thread.sleep(100);
		return true;
	}

	/** Waits for a showing, enabled button with the text, in the newest window that has one. */
	static AbstractButton button(final String text) throws Exception {
		final AbstractButton[] found = new AbstractButton[1];
		waitUntil("button " + text, new Check() {
			public boolean holds() {
				Window[] windows = Window.getWindows();
				// Searched from the last window backwards, stopping at the first match.
				for (int j = windows.length - 1; j >= 0 && found[0] == null; j--) {
					if (windows[j].isShowing()) {
						found[0] = find(windows[j], text);
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** Clicks later, not and-wait: a click may open a modal dialog. */
	static void click(final AbstractButton button) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/** Waits for a showing dialog with the title; returns its texts (labels and text fields). */
	static String dialog(final String title) throws Exception {
		final String[] text = new String[1];
		waitUntil("dialog " + title, new Check() {
			public boolean holds() {
				Dialog dialog = showingDialog(title);
				text[0] = dialog != null ? text(dialog) : null;
				return dialog != null;
			}
		});
		return text[0];
	}

	/** Waits until no dialog with the title shows. */
	static void closed(final String title) throws Exception {
		waitUntil("dialog " + title + " closed", new Check() {
			public boolean holds() {
				return showingDialog(title) == null;
			}
		});
	}

	/** Types the text into the field that follows the label (with or without its colon) in a showing window. */
	static void type(final String label, final String text) throws Exception {
		final JTextComponent[] field = new JTextComponent[1];
		waitUntil("field " + label, new Check() {
			public boolean holds() {
				Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length && field[0] == null; i++) {
					if (windows[i].isShowing()) {
						// A fresh seen flag per window, so a label in one window never pairs with
						// a field in another.
						field[0] = fieldAfter(windows[i], label, new boolean[1]);
					}
				}
				return field[0] != null;
			}
		});
		onEdt(new Runnable() {
			public void run() {
				field[0].setText(text);
			}
		});
	}

	/** Closes the main window and the dialogs still showing. */
	void close() throws Exception {
		onEdt(new Runnable() {
			public void run() {
				Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++) {
					if (windows[i] instanceof Dialog && windows[i].isShowing()) {
						windows[i].dispose();
					}
				}
				// The dialogs go first, then the frame.
				frame.dispose();
			}
		});
	}

	/**
	 * Closes the main window (if the test opened it) and every other window, those the test opened
	 * from the main window too; then stops the server.
	 */
	static void tearDown(MainWindowFixture window, LocalCvsServer server) throws Exception {
		if (window != null) {
			window.close();
		}
		// Every window, showing or not, so none opened from this test stays up for the next one.
		onEdt(new Runnable() {
			public void run() {
				Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++) {
					windows[i].dispose();
				}
			}
		});
		// The server stops last, after the windows that may still use it.
		server.close();
	}

	/** The view of the first compare window, once its right side shows a text. */
	MergeView compareView() throws Exception {
		final AppFrame application = frame.getApplication();
		waitUntil("compare window", new Check() {
			public boolean holds() {
				// The window shows before its texts load. An empty right side means not loaded
				// yet.
				return !application.getDocumentWindows().isEmpty()
						&& ((DocumentWindow) application.getDocumentWindows().get(0)).getView().getRightEditor()
								.getText().length() > 0;
			}
		});
		return ((DocumentWindow) application.getDocumentWindows().get(0)).getView();
	}

	/** Waits until the listed file shows the status. */
	void waitForStatus(final String name, final String status) throws Exception {
		waitUntil(name + " " + status, new Check() {
			public boolean holds() {
				for (int i = 0; i < files().getRowCount(); i++) {
					if (name.equals(files().getValueAt(i, 0)) && status.equals(files().getValueAt(i, 1))) {
						return true;
					}
				}
				return false;
			}
		});
	}

	interface Check {
		boolean holds();
	}

	/** Checks on the event thread every 100 ms, for 30 s at most. */
	static void waitUntil(String what, final Check check) throws Exception {
		final boolean[] holds = new boolean[1];
		// 300 × 100 ms = 30 s. The check runs on the event thread, where the components may be
		// read.
		for (int i = 0; i < 300 && !holds[0]; i++) {
			onEdt(new Runnable() {
				public void run() {
					holds[0] = check.holds();
				}
			});
			// No sleep once the check holds.
			if (!holds[0]) {
				Thread.sleep(100);
			}
		}
		if (!holds[0]) {
			throw new AssertionError("timed out waiting for " + what);
		}
	}

	/**
	 * Runs at once on the event thread, since invokeAndWait called from that thread throws an
	 * Error.
	 */
	static void onEdt(Runnable runnable) throws Exception {
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
		} else {
			SwingUtilities.invokeAndWait(runnable);
		}
	}

	private JTable table() {
		// Rests on the panel's layout: a split pane whose right side scrolls the file table.
		return (JTable) ((JScrollPane) ((JSplitPane) files().getComponent()).getRightComponent()).getViewport()
				.getView();
	}

	static String text(Container container) {
		StringBuffer text = new StringBuffer();
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof JTextComponent) {
				text.append(((JTextComponent) children[i]).getText()).append(' ');
			} else if (children[i] instanceof JLabel) {
				text.append(((JLabel) children[i]).getText()).append(' ');
			} else if (children[i] instanceof Container) {
				text.append(text((Container) children[i]));
			}
		}
		// Newlines become spaces, so a text of several lines can be searched as one line.
		return text.toString().replace('\n', ' ');
	}

	private static JTextComponent fieldAfter(Container container, String label, boolean[] seen) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			// The label may end in a colon or not, e.g. "Log message" or "Log message:".
			if (children[i] instanceof JLabel && (label.equals(((JLabel) children[i]).getText())
					|| (label + ":").equals(((JLabel) children[i]).getText()))) {
				// The flag carries across the recursion, so the field may sit in a later container
				// than the label's, in component order.
				seen[0] = true;
			} else if (seen[0] && children[i] instanceof JTextComponent && children[i].isShowing()) {
				return (JTextComponent) children[i];
			} else if (children[i] instanceof Container) {
				JTextComponent field = fieldAfter((Container) children[i], label, seen);
				if (field != null) {
					return field;
				}
			}
		}
		return null;
	}

	static AbstractButton find(Container container, String text) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			// Only showing, enabled buttons count. Buttons are searched into as well, being
			// containers.
			if (children[i] instanceof AbstractButton && children[i].isShowing() && children[i].isEnabled()
					&& text.equals(((AbstractButton) children[i]).getText())) {
				return (AbstractButton) children[i];
			}
			if (children[i] instanceof Container) {
				AbstractButton button = find((Container) children[i], text);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	/** The showing frame with the title, or null. */
	static JFrame showingFrame(String title) {
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof JFrame && windows[i].isShowing() && title.equals(((JFrame) windows[i]).getTitle())) {
				return (JFrame) windows[i];
			}
		}
		return null;
	}

	/** The showing dialog with the title, or null. */
	static Dialog showingDialog(String title) {
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof Dialog && windows[i].isShowing() && title.equals(((Dialog) windows[i]).getTitle())) {
				return (Dialog) windows[i];
			}
		}
		return null;
	}

	/** The first component of the type in the container. */
	static Component find(Container container, Class type) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i])) {
				return children[i];
			}
			if (children[i] instanceof Container) {
				Component found = find((Container) children[i], type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A settings folder (the new folder "settings") with the server's profile "local", as the program's. */
	static File settings(LocalCvsServer server) throws Exception {
		File settings = server.newFolder("settings");
		SettingsFiles.setDirectory(settings);
		// Name "local", user "tester" and password "s3cret" must match the server's passwd and the
		// tests' LocalCvsServer.
		TestProfiles.write(settings, "PserverRepository", "local", "tester", "127.0.0.1", server.getPort(),
				server.getRepository(), "s3cret");
		return settings;
	}

	/** Writes the files (path, text, path, text...) into the new folder "import"; returns it. */
	static File source(LocalCvsServer server, String[] files) throws IOException {
		File source = server.newFolder("import");
		for (int i = 0; i < files.length; i += 2) {
			// Parent folders first, so paths such as "dir/b.txt" can be written.
			new File(source, files[i]).getParentFile().mkdirs();
			write(new File(source, files[i]), files[i + 1]);
		}
		return source;
	}

	/** Imports the files (see {@link #source}) as module "mod" with Debian's cvs. */
	static void cvsImport(LocalCvsServer server, String[] files) throws Exception {
		// Run inside the source folder; message and tags match importCommand.
		server.cvs(source(server, files), new String[] {"import", "-m", "init", "mod", "vendor", "start"});
	}

	/** The program's import of module "mod": message "init", vendor tag "vendor", release tag "start". */
	static ImportCommand importCommand() {
		ImportCommand command = new ImportCommand();
		command.setRepository("mod");
		command.setMessage("init");
		command.setVendorTag("vendor");
		command.setReleaseTag("start");
		command.setIgnoreFilter(IgnoreList.getGlobal());
		return command;
	}

	/**
	 * Imports the files (see {@link #source}) as module "mod" with the program's import, then checks
	 * it out as "wc" into the new folder "wcs"; returns the working copy.
	 */
	static File importAndCheckout(LocalCvsServer server, File settings, String[] files) throws Exception {
		Assert.assertTrue(run(settings, importCommand(), source(server, files)));
		File parent = server.newFolder("wcs");
		// newFolder fails if the folder exists, so this can run only once per server.
		Assert.assertTrue(run(settings, new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc"), parent));
		return new File(parent, "wc");
	}

	/** Runs the operation in the directory through a session of the settings' profile, as the program does. */
	static boolean run(File settings, CvsOperation operation, File dir) throws Exception {
		// A Preferences that drops every line.
		WorkingCopySession session = new WorkingCopySession(TestProfiles.load(settings), new ClientSettings(),
				new CvsOptions(), new TransportSettings(), dir, new Preferences() {
					public void appendLine(String line) {
					}
				}, new ConnectionFactoryTest.Answers(new int[0]), IgnoreList.getGlobal());
		return session.execute(operation, ProgressContext.getDefault(), new NoCancelFlag(),
				NullProgressTracker.instance());
	}

	/** Changes the file; its modification time moves on by two seconds at least. */
	static void change(File file, String text) throws IOException {
		long checkedOut = file.lastModified();
		write(file, text);
		// Set 2 s past the old time, so the file is seen as changed even when written within the
		// second of the checkout.
		file.setLastModified(checkedOut + 2000);
	}

	static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), "UTF-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	static void write(File file, String text) throws IOException {
		Writer writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}
}
