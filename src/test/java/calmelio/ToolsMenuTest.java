/*
 * Exercises the settings, project, admin and help items of a main window opened on a working copy
 * of a local pserver. Before each test an in-process HTTP server is started that answers every
 * request with the current value of feed, and a system property points the update check at it.
 * Then the cvs server, the settings folder, the imported a.txt and its checkout follow, with
 * CVS/Root rewritten to the pserver. Tests act through MainWindowFixture and this class's polling
 * helpers (buttonIn, typeIn, tab, dialogWith), and check results in live Swing state or in
 * settings reloaded from disk by storedSettings. After each test the window, the cvs server and
 * the HTTP server stop.
 */
package calmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static calmelio.MainWindowFixture.find;
import static calmelio.MainWindowFixture.showingDialog;
import static calmelio.MainWindowFixture.showingFrame;
import static calmelio.MainWindowFixture.write;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.TreeSet;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The main window's settings, project, admin and help items, picked from its menus on a working
 * copy checked out from a local pserver.
 */
public class ToolsMenuTest {
	private static final String USER = "tester";
	private static final String PASSWORD = "s3cret";

	private LocalCvsServer server;
	private File settings;
	private File workingCopy;
	private MainWindowFixture window;
	private HttpServer feedServer;
	/**
	 * Read by the HTTP server's threads while the test thread replaces it; volatile makes each new
	 * value visible to the next request.
	 */
	private volatile String feed = "";

	@Before
	public void openMainWindow() throws Exception {
		// The update feed of this machine; the program reads it from "calmelio.update.host".
		feedServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		// Every path under "/" answers 200 with the feed; the length comes from the UTF-8 bytes,
		// not the characters.
		feedServer.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = feed.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		feedServer.start();
		System.setProperty("calmelio.update.host", "127.0.0.1:" + feedServer.getAddress().getPort());
		server = new LocalCvsServer(USER, PASSWORD);
		settings = MainWindowFixture.settings(server);
		MainWindowFixture.cvsImport(server, new String[] {"a.txt", "hello\n"});
		File parent = server.newFolder("wcs");
		server.cvs(parent, new String[] {"checkout", "mod"});
		// checkout without -d puts the module into a folder named after it, mod.
		workingCopy = new File(parent, "mod");
		// The working copy names the pserver, as one checked out through it does.
		write(new File(workingCopy, "CVS/Root"), ":pserver:" + USER + "@127.0.0.1:" + server.getPort()
				+ server.getRepository() + "\n");
		window = MainWindowFixture.open(settings, workingCopy);
	}

	@After
	public void close() throws Exception {
		MainWindowFixture.tearDown(window, server);
		feedServer.stop(0);
	}

	@Test
	public void checkForUpdatesOffersANewerVersionOnly() throws Exception {
		// A feed listing the running version gives the latest-version message.
		feed = feedOf(Registry.getInstance().getVersion(), "2011-03-28");
		window.pick("Help", "Check for Updates...");
		assertTrue(dialogWith("You are already using the latest version."));
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));

		// The test expects 7.2.0 to rank above the running version, so the newer-version message
		// must appear.
		feed = feedOf("7.2.0", "2012-01-15");
		window.pick("Help", "Check for Updates...");
		assertTrue(dialogWith("A new version of CalmeLio is available."));
	}

	@Test
	public void failedUpdateCheckOffersTheProxySettingsAndTriesAgain() throws Exception {
		// A body that is not a feed makes the check fail.
		feed = "no feed";
		window.pick("Help", "Check for Updates...");
		assertTrue(dialogWith("Checking for new versions has failed."));
		MainWindowFixture.click(MainWindowFixture.button("Proxy Settings..."));
		// The feed is fixed while the proxy dialog is still open; leaving that dialog, even with
		// Cancel, repeats the check, which now succeeds.
		feed = feedOf(Registry.getInstance().getVersion(), "2011-03-28");
		MainWindowFixture.click(buttonIn("Configure Proxy", Localizer.getCancelText()));
		assertTrue(dialogWith("You are already using the latest version."));
	}

	@Test
	public void preferencesAreStoredAndAWrongValueIsRefused() throws Exception {
		window.pick("Edit", "Preferences...");
		tab(PrefsTitles.title());
		MainWindowFixture.type(PrefLabels.minLabel(), "30");
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		MainWindowFixture.closed("Preferences");
		// storedSettings reads from disk, so this proves OK wrote 30 to the settings file.
		assertEquals(30, storedSettings().getUiSettings().getNumberOfProjectsInPopup());

		// A refused value keeps the other pages' changes from being stored, too.
		window.pick("Edit", "Preferences...");
		tab(Texts.preferencesTitle());
		// A change on another page that the refused OK below must discard as well.
		MainWindowFixture.click(MainWindowFixture.button(PrefTexts.choiceValues()));
		tab(PrefsTitles.title());
		// 99 lies outside the range 10 to 50 that the expected message states.
		MainWindowFixture.type(PrefLabels.minLabel(), "99");
		MainWindowFixture.click(buttonIn("Preferences", Localizer.getOkText()));
		assertTrue(dialogWith("The value of '" + PrefLabels.minLabel() + "' must be between 10 and 50"));
		assertEquals(30, storedSettings().getUiSettings().getNumberOfProjectsInPopup());
		// Neither the stored value nor the live setting that the other page's button changes has
		// moved.
		assertFalse(window.getFrame().getSettings().getUiSettings().isCompareOnDoubleClick());
	}

	@Test
	public void userManagerAddsAUserWhoLogsIn() throws Exception {
		window.pick("Admin", "User/Password Manager...");
		// Add opens a dialog titled "Add" holding the user name and both password fields.
		MainWindowFixture.click(buttonIn("User/Password Manager", "Add"));
		MainWindowFixture.type("User Name", "newbie");
		MainWindowFixture.type("Password", "pw1");
		MainWindowFixture.type("Confirm Password", "pw1");
		MainWindowFixture.click(buttonIn("Add", Localizer.getOkText()));
		MainWindowFixture.closed("Add");
		MainWindowFixture.click(buttonIn("User/Password Manager", Localizer.getOkText()));
		MainWindowFixture.closed("User/Password Manager");

		// The pserver lets the new user in with the password.
		Process cvs = new ProcessBuilder(new String[] {"cvs", "-d", ":pserver:newbie:pw1@127.0.0.1:" + server.getPort()
				+ server.getRepository(), "rls"}).redirectErrorStream(true).start();
		// The whole output is read before waitFor, so cvs cannot block on a full pipe; it is also
		// the assertion message if the exit status is not 0.
		String output = new String(cvs.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(output, 0, cvs.waitFor());
		assertTrue(output, output.indexOf("mod") >= 0);
	}

	@Test
	public void helpSearchFindsThePage() throws Exception {
		window.pick("Help", "Help Contents");
		tab("Search");
		// The Find field lives in the Help frame; tab() and type() search all showing windows, not
		// only dialogs.
		MainWindowFixture.type("Find", "passwd file");
		MainWindowFixture.click(MainWindowFixture.button("Search"));
		MainWindowFixture.waitUntil("search result", new MainWindowFixture.Check() {
			public boolean holds() {
				JFrame help = showingFrame("Help");
				// The query must yield exactly one hit, the page titled Administration.
				return help != null && ((JList) find(help, JList.class)).getModel().getSize() == 1
						&& "Administration".equals(((DocumentRef) ((JList) find(help, JList.class)).getModel()
								.getElementAt(0)).getTitle());
			}
		});
	}

	@Test
	public void projectManagerSwitchesProjectsAndRemovesAnObsoleteOne() throws Exception {
		// A second real checkout gives one valid project; gone points at a folder that is never
		// created, which makes it obsolete.
		File parent = server.newFolder("others");
		server.cvs(parent, new String[] {"checkout", "mod"});
		final ProjectList projects = window.getFrame().getApplication().getProjectList();
		final Workspace other = project("other", new File(parent, "mod"));
		final Workspace gone = project("gone", new File(parent, "gone"));
		// The project list is changed on the EDT, where the manager dialog reads it.
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				projects.addProject(other);
				projects.addProject(gone);
			}
		});

		window.pick("Project", "Project Manager...");
		MainWindowFixture.click(buttonIn("Project Manager", "Remove Obsolete..."));
		// buttonIn waits for the Obsolete Projects dialog, so the table check below runs only once
		// it shows.
		AbstractButton remove = buttonIn("Obsolete Projects", "Remove");
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				JTable table = (JTable) find(showingDialog("Obsolete Projects"), JTable.class);
				assertEquals(1, table.getRowCount());
				// Column 1 shows the project as its name followed by its root path in parentheses.
				assertEquals("gone (" + gone.getRootPath() + ")", table.getValueAt(0, 1));
			}
		});
		MainWindowFixture.click(remove);
		MainWindowFixture.closed("Obsolete Projects");
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				JList list = (JList) find(showingDialog("Project Manager"), JList.class);
				// Only other remains after the obsolete project was removed; selecting it aims
				// Rename and Open at it.
				assertEquals(1, list.getModel().getSize());
				list.setSelectedValue(other, false);
			}
		});
		// Rename..., confirmed with Enter (OK is the default button).
		MainWindowFixture.click(buttonIn("Project Manager", "Rename..."));
		typeIn("Rename Project", "Name", "renamed");
		// Enter triggers a dialog's default button, so clicking getDefaultButton stands for
		// pressing Enter.
		MainWindowFixture.click(((JDialog) showingDialog("Rename Project")).getRootPane().getDefaultButton());
		MainWindowFixture.closed("Rename Project");
		assertEquals("renamed", other.getName());
		MainWindowFixture.click(buttonIn("Project Manager", "Open"));
		MainWindowFixture.waitUntil("project switched", new MainWindowFixture.Check() {
			public boolean holds() {
				// The check compares identity: the frame must hold the very Workspace object
				// renamed above.
				return window.getFrame().getWorkspace() == other;
			}
		});
		assertEquals(1, projects.getProjectsView().size());
		// ProjectList.load reads the stored list, so the removal of gone and the presence of other
		// were both saved.
		assertTrue(ProjectList.load(new TreeSet()).findProject(gone.getRootPath()) == null);
		assertTrue(ProjectList.load(new TreeSet()).findProject(other.getRootPath()) != null);
	}

	@Test
	public void projectOpensInAWindowOfItsOwnAndASwitchClosesIt() throws Exception {
		File parent = server.newFolder("others");
		server.cvs(parent, new String[] {"checkout", "mod"});
		final ProjectList projects = window.getFrame().getApplication().getProjectList();
		final Workspace first = window.getFrame().getWorkspace();
		final Workspace other = project("other", new File(parent, "mod"));
		final GeneralSettings ui = window.getFrame().getSettings().getUiSettings();
		// The window's own project is named and added so the manager can list it; with the
		// directory shortcut off and new-window mode on, opening other creates a second frame.
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				first.setName("first");
				projects.addProject(first);
				projects.addProject(other);
				ui.setOpenProjectAskDirectoryShortcut(false);
				ui.setOpenProjectInNewWindow(true);
			}
		});
		openInProjectManager(window.getFrame(), other);
		MainWindowFixture.waitUntil("project window", new MainWindowFixture.Check() {
			public boolean holds() {
				// WindowManager.find looks the frame up by the project name "other".
				MainFrame frame = WindowManager.find("other");
				return frame != null && frame.isShowing() && frame.getWorkspace() == other;
			}
		});
		final MainFrame projectWindow = WindowManager.find("other");
		// The original window keeps its project, so other went to a new frame.
		assertSame(first, window.getFrame().getWorkspace());

		// Opened in the current window, the project window switches and is no longer other's own.
		ui.setOpenProjectInNewWindow(false);
		// Reopening first from other's window, now in the current window, must switch that frame
		// and leave no frame found under "other".
		openInProjectManager(projectWindow, first);
		MainWindowFixture.waitUntil("switched", new MainWindowFixture.Check() {
			public boolean holds() {
				return projectWindow.getWorkspace() == first && WindowManager.find("other") == null;
			}
		});
		// The project list is one file for all tests of this run.
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				// Removing both and saving keeps them out of the stored list that later tests
				// load.
				projects.removeProjects(Arrays.asList(new Workspace[] {first, other}));
				projects.save();
			}
		});
	}

	/** Opens the project through Project|Project Manager of the window. */
	private static void openInProjectManager(JFrame frame, final Workspace project) throws Exception {
		// The menu is picked on the given frame, which may be a project window rather than the
		// fixture's main window.
		MainWindowFixture.pick(frame, "Project", "Project Manager...");
		MainWindowFixture.waitUntil("Project Manager", new MainWindowFixture.Check() {
			public boolean holds() {
				return showingDialog("Project Manager") != null;
			}
		});
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				((JList) find(showingDialog("Project Manager"), JList.class)).setSelectedValue(project, false);
			}
		});
		MainWindowFixture.click(buttonIn("Project Manager", "Open"));
		// The dialog closes once Open is handled, so waiting for it orders the next step after the
		// switch starts.
		MainWindowFixture.closed("Project Manager");
	}

	@Test
	public void runCommandShowsTheOutputOfEachSelectedFile() throws Exception {
		window.select(new String[] {"a.txt"});
		window.pick("Edit", "Run Command...");
		MainWindowFixture.type(CommandMessages.getCommandLabel(), "cat");
		// The argument is the FILE_PATH key, so cat receives the selected file's path, as the
		// expected output "hello", a.txt's content, shows.
		MainWindowFixture.type(CommandMessages.getArgumentsLabel(), EditorList.FILE_PATH.getKey());
		MainWindowFixture.click(buttonIn("Run Command", Localizer.getOkText()));
		MainWindowFixture.waitUntil("output of cat", new MainWindowFixture.Check() {
			public boolean holds() {
				// The output pane shows the file content followed by cat's exit line.
				return textOf(window.getFrame()).indexOf("hello\ncat ended with 0.") >= 0;
			}
		});
		// The command run from the dialog is stored as the first action of the settings.
		assertEquals("cat", ((FileStarter) window.getFrame().getSettings().getActionSettings().getActions().get(0))
				.getProgram());
	}

	@Test
	public void chosenCustomCommandShowsItsOutput() throws Exception {
		final java.util.List commands = window.getFrame().getSettings().getActionSettings().getActions();
		final FileStarter cat = new FileStarter();
		cat.setProgram("cat");
		cat.setArguments(EditorList.FILE_PATH.getKey());
		final FileStarter echo = new FileStarter();
		echo.setProgram("echo");
		echo.setArguments("not chosen");
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				// echo goes in before cat, so cat is not the first entry and must be chosen
				// explicitly.
				commands.add(echo);
				commands.add(cat);
			}
		});
		window.select(new String[] {"a.txt"});
		window.pick("Edit", "Run Custom Command...");
		// Fetching OK first also waits for the dialog, so the list lookup below finds a showing
		// dialog.
		final AbstractButton ok = buttonIn("Run Custom Command", Localizer.getOkText());
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				((JList) find(showingDialog("Run Custom Command"), JList.class)).setSelectedValue(cat, false);
			}
		});
		MainWindowFixture.click(ok);
		MainWindowFixture.waitUntil("output of cat", new MainWindowFixture.Check() {
			public boolean holds() {
				return textOf(window.getFrame()).indexOf("hello\ncat ended with 0.") >= 0;
			}
		});
		// echo's argument never appears, so only the chosen command ran.
		assertFalse(textOf(window.getFrame()).indexOf("not chosen") >= 0);
	}

	@Test
	public void addedFileComparatorIsTriedFirst() throws Exception {
		window.pick("Edit", "Preferences...");
		tab(ComparatorText.getPrefsTitle());
		MainWindowFixture.click(buttonIn("Preferences", "Add"));
		typeIn("Add", ComparatorText.getPatternLabel(), "*.bin");
		// The external-comparator option switches the Add dialog to the Command and Arguments
		// fields filled next.
		MainWindowFixture.click(buttonIn("Add", ComparatorText.getExternalLabel()));
		typeIn("Add", "Command", "cmp");
		// The left and right file keys, separated by a space, become cmp's two arguments.
		typeIn("Add", "Arguments", CompareToolSettings.LEFT_FILE.getKey() + " " + CompareToolSettings.RIGHT_FILE.getKey());
		MainWindowFixture.click(buttonIn("Add", Localizer.getOkText()));
		MainWindowFixture.closed("Add");
		MainWindowFixture.click(buttonIn("Preferences", Localizer.getOkText()));
		MainWindowFixture.closed("Preferences");
		// data.bin matches the new *.bin pattern and gets the external cmp; a.txt matches no
		// pattern and keeps a built-in comparator.
		FileComparator comparator = storedSettings().getCompareSettings().comparatorFor("data.bin");
		assertTrue(comparator.isExternal());
		assertEquals("cmp", comparator.getCommand().getProgram());
		assertFalse(storedSettings().getCompareSettings().comparatorFor("a.txt").isExternal());
	}

	@Test
	public void fileAssociationIsStoredForTheNextStart() throws Exception {
		window.pick("Edit", "Preferences...");
		tab(ExternalToolStrings.externalToolsTitle());
		MainWindowFixture.click(buttonIn("Preferences", "Add"));
		typeIn("Add", ExternalToolStrings.filePatternLabel(), "*.bin");
		MainWindowFixture.click(buttonIn("Add", "Following Application"));
		typeIn("Add", "Command", "cat");
		MainWindowFixture.click(buttonIn("Add", Localizer.getOkText()));
		MainWindowFixture.closed("Add");
		MainWindowFixture.click(buttonIn("Preferences", Localizer.getOkText()));
		MainWindowFixture.closed("Preferences");

		FileAssociation association = storedSettings().getFileAssociations().find("data.bin");
		assertEquals("cat", association.getCommand().getProgram());
		// Only the command was typed, yet the stored arguments equal the FILE_PATH key, so that
		// key is filled in for a new association.
		assertEquals(EditorList.FILE_PATH.getKey(), association.getCommand().getArguments());
		assertTrue(storedSettings().getFileAssociations().find("a.txt") == null);
	}

	@Test
	public void projectDefaultsAreStoredAndAnUnknownEncodingIsRefused() throws Exception {
		window.pick("Edit", "Preferences...");
		tab(EncodingSettingsText.getTitle());
		// The encoding page holds its own tabs, so the outer page is selected first, then its
		// Connection tab.
		tab(EncodingSettingsText.getConnectionTabTitle());
		MainWindowFixture.click(buttonIn("Preferences", EncodingSettingsText.getFallbackCharsetOptionLabel()));
		tab(EncodingSettingsText.getFormatTabTitle());
		// One known and one unknown encoding name; the unknown one must block OK.
		typeIn("Preferences", EncodingSettingsText.getCharsetsLabel(), "UTF-8, no-such-encoding");
		MainWindowFixture.click(buttonIn("Preferences", Localizer.getOkText()));
		assertTrue(dialogWith(EncodingSettingsText.getUnknownEncodingMessage("no-such-encoding")));
		// Nothing from this dialog has been stored yet while the error shows.
		assertFalse(storedSettings().getDefaultProjectSettings().isCheckoutReadOnly());
		// This closes only the error message; Preferences stays open, so the list can be corrected
		// and OK tried again.
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));

		typeIn("Preferences", EncodingSettingsText.getCharsetsLabel(), "UTF-8, ISO-8859-1");
		MainWindowFixture.click(buttonIn("Preferences", Localizer.getOkText()));
		MainWindowFixture.closed("Preferences");
		CvsOptions stored = storedSettings().getDefaultProjectSettings();
		assertTrue(stored.isCheckoutReadOnly());
		// The stored names keep the order in which they were typed.
		assertEquals(Arrays.asList(new String[] {"UTF-8", "ISO-8859-1"}), stored.getRepositoryOptions().getCharsets().getNames());
		// Modify|Change Encoding offers the stored encodings.
		assertEquals(stored.getRepositoryOptions().getCharsets().getNames(),
				window.getFrame().getApplication().getPreferences().getEncodingPreferences().getCharsets().getNames());
	}

	@Test
	public void clearedKeyBindingIsStored() throws Exception {
		window.pick("Edit", "Preferences...");
		tab("Key Bindings");
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				// The table is looked up inside the KeyBindingsPanel so that no other table of the
				// dialog is picked; each row holds a KeyBindingEntry in column 0.
				JTable table = (JTable) find((Container) find(showingDialog("Preferences"), KeyBindingsPanel.class), JTable.class);
				for (int i = 0; i < table.getRowCount(); i++) {
					if ("Refresh".equals(((KeyBindingEntry) table.getValueAt(i, 0)).getName())) {
						table.setRowSelectionInterval(i, i);
					}
				}
			}
		});
		MainWindowFixture.click(buttonIn("Preferences", "Clear"));
		MainWindowFixture.click(buttonIn("Preferences", Localizer.getOkText()));
		MainWindowFixture.closed("Preferences");
		// The stored bindings give no key for the refresh action, so the cleared binding itself
		// was saved.
		assertTrue(storedSettings().getKeyBindings().get(ActionIds.VIEW_REFRESH, KeyStroke.getKeyStroke("F5")) == null);
	}

	@Test
	public void registerRefusesAForgedLicenseFile() throws Exception {
		File forged = new File(server.newFolder("forged"), "license");
		// A license file whose fields and signature the program did not issue.
		write(forged, "Name=Somebody\nKind=2\nDate=2099-01-01\nUsers=5\nSignature=1ABcd-EFgh2-34567\n");
		window.pick("Help", "Register...");
		MainWindowFixture.type("License File", forged.getPath());
		MainWindowFixture.click(MainWindowFixture.button("OK"));
		assertTrue(dialogWith(LicenseText.getRegistrationError()));
		// Registration fails and the application keeps the FOUNDATION license, and no license file
		// is copied into the settings folder.
		assertSame(LicenseInfo.FOUNDATION, window.getFrame().getApplication().getApp().getLicenseInfo());
		assertFalse(new File(settings, "license").exists());
	}

	/** Waits for a showing, enabled button with the text in the showing dialog with the title. */
	private static AbstractButton buttonIn(final String title, final String text) throws Exception {
		// A one-element array carries the button out of the polling Check; it stays null until the
		// titled dialog shows a button with that text.
		final AbstractButton[] found = new AbstractButton[1];
		MainWindowFixture.waitUntil("button " + text + " in " + title, new MainWindowFixture.Check() {
			public boolean holds() {
				Dialog dialog = showingDialog(title);
				found[0] = dialog != null ? find(dialog, text) : null;
				return found[0] != null;
			}
		});
		return found[0];
	}

	private Workspace project(String name, File root) {
		// The workspace starts from Workspace.load on the frame's settings and is only named and
		// rooted here; callers add it to the project list themselves.
		Workspace project = Workspace.load(window.getFrame().getSettings());
		project.setName(name);
		project.setRootPath(root.getPath());
		return project;
	}

	/** Types the text into the field after the label in the showing dialog with the title. */
	private static void typeIn(final String title, final String label, final String text) throws Exception {
		// The field is found by polling, then its text is set on the EDT in one step.
		final JTextComponent[] field = new JTextComponent[1];
		MainWindowFixture.waitUntil("field " + label + " in " + title, new MainWindowFixture.Check() {
			public boolean holds() {
				Dialog dialog = showingDialog(title);
				field[0] = dialog != null ? fieldAfter(dialog, label, new boolean[1]) : null;
				return field[0] != null;
			}
		});
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				field[0].setText(text);
			}
		});
	}

	/**
	 * Depth-first over the component tree in getComponents order; seen is shared across the
	 * recursion, so a label in one panel still matches a field in a later sibling panel. The first
	 * showing text component after a matching label wins, and the label may carry a trailing
	 * colon. For example, "Name" matches a label "Name:".
	 */
	private static JTextComponent fieldAfter(Container container, String label, boolean[] seen) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof JLabel && children[i].isShowing() && (label.equals(((JLabel) children[i]).getText())
					|| (label + ":").equals(((JLabel) children[i]).getText()))) {
				seen[0] = true;
			} else if (seen[0] && children[i] instanceof JTextComponent && children[i].isShowing()) {
				return (JTextComponent) children[i];
			} else if (children[i] instanceof Container) {
				JTextComponent found = fieldAfter((Container) children[i], label, seen);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The user settings as the next start reads them. */
	private UserSettings2 storedSettings() {
		// Settings are loaded fresh from the test's settings folder, the same way a new start of
		// the program would read them, rather than taken from the live frame.
		return UserSettings2.load(new TreeSet(), AppPaths.forProduct("calmelio", "CalmeLio",
				Registry.getInstance().getVersion()).withConfigDir(settings));
	}

	/** Selects the tab with the title in the showing dialog. */
	private static void tab(final String title) throws Exception {
		// Every showing window is searched, frames included, and the first tabbed pane with that
		// title is switched.
		MainWindowFixture.waitUntil("tab " + title, new MainWindowFixture.Check() {
			public boolean holds() {
				Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++) {
					if (windows[i].isShowing() && selectTab(windows[i], title)) {
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * Tabbed panes are matched before descending, so a pane listing the title wins over panes
	 * nested inside it.
	 */
	private static boolean selectTab(Container container, String title) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof JTabbedPane && ((JTabbedPane) children[i]).indexOfTab(title) >= 0) {
				((JTabbedPane) children[i]).setSelectedIndex(((JTabbedPane) children[i]).indexOfTab(title));
				return true;
			}
			if (children[i] instanceof Container && selectTab((Container) children[i], title)) {
				return true;
			}
		}
		return false;
	}

	/** An update feed that lists one version of the program. */
	private static String feedOf(String version, String date) {
		// The product id comes from the registry, so the update check recognises the entry as its
		// own program.
		return "<products><product id=\"" + Registry.getInstance().getArtifactId() + "\"><version><name>" + version
				+ "</name><date>" + date + "</date><location>http://127.0.0.1/download</location></version>"
				+ "</product></products>";
	}

	/** Waits for a showing dialog whose texts hold the part. */
	static boolean dialogWith(final String part) throws Exception {
		// seen is cleared at each poll, so a timeout lists the titles and texts of the dialogs
		// from the last poll only.
		final StringBuffer seen = new StringBuffer();
		try {
			MainWindowFixture.waitUntil("a dialog showing " + part, new MainWindowFixture.Check() {
				public boolean holds() {
					seen.setLength(0);
					Window[] windows = Window.getWindows();
					for (int i = 0; i < windows.length; i++) {
						if (windows[i] instanceof Dialog && windows[i].isShowing()) {
							String text = textOf(windows[i]);
							seen.append(((Dialog) windows[i]).getTitle()).append(": ").append(text).append('\n');
							if (text.indexOf(part) >= 0) {
								return true;
							}
						}
					}
					return false;
				}
			});
		} catch (AssertionError e) {
			// The timeout is rethrown with the dialogs that were showing, to show which message
			// appeared instead.
			throw new AssertionError(e.getMessage() + "; showing:\n" + seen);
		}
		// Returns true whenever it returns at all, so a missing dialog fails through the thrown
		// error, not through the caller's assertTrue.
		return true;
	}

	/** The texts of the labels, text components and buttons in the container. */
	static String textOf(Container container) {
		// Labels and text components contribute their text followed by a space, which keeps
		// neighbouring texts apart; any other container is searched recursively.
		StringBuffer text = new StringBuffer();
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof JTextComponent) {
				text.append(((JTextComponent) children[i]).getText()).append(' ');
			} else if (children[i] instanceof JLabel) {
				text.append(((JLabel) children[i]).getText()).append(' ');
			} else if (children[i] instanceof Container) {
				text.append(textOf((Container) children[i]));
			}
		}
		return text.toString();
	}
}
