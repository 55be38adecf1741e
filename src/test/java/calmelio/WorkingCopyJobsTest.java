package calmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the main window on a working copy (Modify|Commit, Smart Commit, Unlock, ...),
 * picked from its menu on the selected files against Debian's cvs as a local pserver; the
 * results are read from the repository's files and the working copy.
 */
public class WorkingCopyJobsTest {
	private static final String USER = "tester";
	private static final String PASSWORD = "s3cret";

	private LocalCvsServer server;
	private File settings;
	private File wc;
	private MainFrame frame;

	@Before
	public void setUp() throws Exception {
		server = new LocalCvsServer(USER, PASSWORD);
		settings = server.newFolder("settings");
		SettingsFiles.setDirectory(settings);
		TestProfiles.write(settings, "PserverRepository", "local", USER, "127.0.0.1", server.getPort(),
				server.getRepository(), PASSWORD);
		// Debian's cvs runs "admin" (lock, unlock) for members of _cvsadmin only, unless the
		// repository lets every user run these options.
		write(new File(server.getRepository(), "CVSROOT/config"), "SystemAuth=no\nUserAdminOptions=lu\n");
		File source = server.newFolder("import");
		write(new File(source, "a.txt"), "hello\n");
		write(new File(source, "b.txt"), "b\n");
		ImportCommand command = new ImportCommand();
		command.setRepository("mod");
		command.setMessage("init");
		command.setVendorTag("vendor");
		command.setReleaseTag("start");
		command.setIgnoreFilter(IgnoreList.getGlobal());
		assertTrue(run(command, source));
		File parent = server.newFolder("wcs");
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc"), parent));
		wc = new File(parent, "wc");
	}

	@After
	public void tearDown() throws Exception {
		if (frame != null) {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					for (int i = 0; i < Window.getWindows().length; i++) {
						if (Window.getWindows()[i] instanceof JDialog) {
							Window.getWindows()[i].dispose();
						}
					}
					frame.dispose();
				}
			});
		}
		if (server != null) {
			server.close();
		}
	}

	@Test
	public void commitSendsTheChangeWithTheMessageAndRemembersIt() throws Exception {
		change(new File(wc, "a.txt"), "hello\nworld\n");
		openWindow("a.txt", "Modified");
		select(new String[] {"a.txt"});
		pick("Modify", "Commit...");
		JDialog dialog = waitForDialog("Commit");
		setMessage(dialog, "fix a");
		click(dialog, "Commit");
		waitForEntry("/a.txt/1.2/");
		String history = read(new File(server.getRepository(), "mod/a.txt,v"));
		assertTrue(history, history.indexOf("fix a") >= 0);
		assertEquals(Arrays.asList(new String[] {"fix a"}),
				frame.getSettings().getActionSettings().getCommitSettings().getMessages());
	}

	@Test
	public void commitRefusesAnEmptyMessageOnTheMessageField() throws Exception {
		change(new File(wc, "a.txt"), "hello\nworld\n");
		openWindow("a.txt", "Modified");
		select(new String[] {"a.txt"});
		pick("Modify", "Commit...");
		final JDialog dialog = waitForDialog("Commit");
		click(dialog, "Commit");
		final boolean[] shown = new boolean[2];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				shown[0] = dialog.isShowing();
				shown[1] = find(dialog, JLabel.class, "Please enter a commit message.") != null;
				dialog.dispose();
			}
		});
		assertTrue(shown[0]);
		assertTrue(shown[1]);
		Thread.sleep(1000);
		assertTrue(read(new File(wc, "CVS/Entries")).indexOf("/a.txt/1.1.1.1/") >= 0);
	}

	@Test
	public void smartCommitAddsTheNewFileAndRemovesTheMissingOne() throws Exception {
		write(new File(wc, "c.txt"), "c\n");
		assertTrue(new File(wc, "b.txt").delete());
		openWindow("c.txt", "Non-CVS");
		select(new String[] {"b.txt", "c.txt"});
		pick("Modify", "Smart Commit...");
		JDialog dialog = waitForDialog("Commit");
		setMessage(dialog, "add c, drop b");
		click(dialog, "Commit");
		waitForEntry("/c.txt/1.1/");
		assertTrue(new File(server.getRepository(), "mod/c.txt,v").isFile());
		assertTrue(new File(server.getRepository(), "mod/Attic/b.txt,v").isFile());
		assertFalse(read(new File(wc, "CVS/Entries")).indexOf("/b.txt/") >= 0);
	}

	@Test
	public void unlockReleasesTheLockThatLockSet() throws Exception {
		change(new File(wc, "a.txt"), "hello\nworld\n");
		openWindow("a.txt", "Modified");
		File history = new File(server.getRepository(), "mod/a.txt,v");
		select(new String[] {"a.txt"});
		pick("Modify", "Lock");
		for (int i = 0; i < 300 && read(history).indexOf(USER + ":") < 0; i++) {
			Thread.sleep(100);
		}
		assertTrue(read(history), read(history).indexOf(USER + ":1.1") >= 0);
		Thread.sleep(500);
		select(new String[] {"a.txt"});
		pick("Modify", "Unlock");
		for (int i = 0; i < 300 && read(history).indexOf(USER + ":") >= 0; i++) {
			Thread.sleep(100);
		}
		assertFalse(read(history), read(history).indexOf(USER + ":") >= 0);
	}

	@Test
	public void openDirectoryRunsTheConfiguredCommandOnTheCommonParent() throws Exception {
		openWindow("a.txt", "Unchanged");
		FileStarter command = frame.getSettings().getDirectoryCommand().getFileStarter();
		command.setProgram("touch");
		command.setArguments(DirectoryOpener.DIRECTORY_PATH.getKey() + "/opened");
		select(new String[] {"a.txt", "b.txt"});
		pick("Edit", "Open Directory");
		File opened = new File(wc, "opened");
		for (int i = 0; i < 300 && !opened.exists(); i++) {
			Thread.sleep(100);
		}
		assertTrue(opened.exists());
	}

	@Test
	public void releaseStopsAtAModifiedFileAndReleasesAnUnchangedCopy() throws Exception {
		change(new File(wc, "a.txt"), "hello\nworld\n");
		assertFalse(run(new ReleaseCommand(CvsPathRoot.DEFAULT), wc));
		File clean = new File(wc.getParentFile(), "clean");
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "clean"), wc.getParentFile()));
		assertTrue(run(new ReleaseCommand(CvsPathRoot.DEFAULT), clean));
		assertTrue(new File(clean, "a.txt").isFile());
	}

	@Test
	public void changeEncodingConvertsTheSelectedFile() throws Exception {
		File a = new File(wc, "a.txt");
		long checkedOut = a.lastModified();
		Files.write(a.toPath(), "caf\u00e9\n".getBytes("ISO-8859-1"));
		a.setLastModified(checkedOut + 2000);
		openWindow("a.txt", "Modified");
		select(new String[] {"a.txt"});
		pick("Modify", "Change Encoding...");
		final JDialog dialog = waitForDialog("Change Encoding");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((javax.swing.JComboBox) find(dialog, javax.swing.JComboBox.class, null)).setSelectedItem("ISO-8859-1");
				Component[] boxes = ((Container) find(dialog, javax.swing.JComboBox.class, null).getParent()).getComponents();
				((javax.swing.JComboBox) boxes[boxes.length - 1]).setSelectedItem("UTF-8");
			}
		});
		click(dialog, Localizer.getOkText());
		for (int i = 0; i < 300 && !"caf\u00e9\n".equals(read(a)); i++) {
			Thread.sleep(100);
		}
		assertEquals("caf\u00e9\n", read(a));
	}

	@Test
	public void importPutsTheDirectoryIntoTheRepositoryForACheckout() throws Exception {
		final File source = server.newFolder("source");
		write(new File(source, "x.txt"), "x\n");
		Files.write(new File(source, "y.bin").toPath(), new byte[] {0, 1, 2, (byte) 0xff});
		openWindow("a.txt", "Unchanged");
		pick("Admin", "Import into Repository...");
		final JDialog dialog = waitForDialog("Import into Repository");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				List fields = new java.util.ArrayList();
				collect(dialog, javax.swing.JTextField.class, fields);
				((JTextComponent) fields.get(0)).setText(source.getPath());
				((JTextComponent) fields.get(1)).setText("mod2");
				((JTextComponent) fields.get(2)).setText("first import");
				((javax.swing.JList) find(dialog, javax.swing.JList.class, null)).setSelectedIndex(0);
			}
		});
		// The file types show once the directory is scanned.
		for (int i = 0; i < 100 && find(dialog, JTable.class, null) != null
				&& ((JTable) find(dialog, JTable.class, null)).getRowCount() < 2; i++) {
			Thread.sleep(100);
		}
		click(dialog, Localizer.getOkText());
		File binary = new File(server.getRepository(), "mod2/y.bin,v");
		for (int i = 0; i < 300 && !binary.isFile(); i++) {
			Thread.sleep(100);
		}
		assertTrue(binary.isFile());
		assertTrue(read(binary), read(binary).matches("(?s).*expand\\s+@b@.*"));
		File parent = server.newFolder("out");
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod2"), null, "mod2"), parent));
		assertEquals("x\n", read(new File(parent, "mod2/x.txt")));
	}

	@Test
	public void doubleClickOpensTheFileWithTheCommandOfItsAssociation() throws Exception {
		openWindow("a.txt", "Unchanged");
		FileStarter command = new FileStarter();
		command.setProgram("cp");
		command.setArguments(EditorList.FILE_PATH.getKey() + " " + EditorList.FILE_PATH.getKey() + ".opened");
		frame.getSettings().getFileAssociations().getAssociations().add(new FileAssociation("*.bin, *.txt", command));
		select(new String[] {"a.txt"});
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JTable table = (JTable) ((JScrollPane) ((JSplitPane) frame.getMainPanel().getFiles().getComponent())
						.getRightComponent()).getViewport().getView();
				java.awt.Rectangle cell = table.getCellRect(table.getSelectedRow(), 0, true);
				table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED,
						System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON1_MASK, cell.x + 2, cell.y + 2, 2,
						false, java.awt.event.MouseEvent.BUTTON1));
			}
		});
		File opened = new File(wc, "a.txt.opened");
		for (int i = 0; i < 300 && !opened.isFile(); i++) {
			Thread.sleep(100);
		}
		assertEquals("hello\n", read(opened));
	}

	@Test
	public void openShowsRlogOutputAsRevisionsAndOtherFilesAsAHexDump() throws Exception {
		write(new File(wc, "log.txt"), "\nRCS file: /repo/mod/a.txt,v\nWorking file: a.txt\nhead: 1.2\n"
				+ "keyword substitution: kv\n----------------------------\nrevision 1.2\n"
				+ "date: 2026/12/12 10:00:00;  author: tester;  state: Exp;  lines: +1 -0\nfix a\n"
				+ "----------------------------\nrevision 1.1\ndate: 2026/12/11 09:00:00;  author: tester;  state: Exp;\n"
				+ "*** empty log message ***\n=============================================================================\n");
		openWindow("log.txt", "Non-CVS");
		select(new String[] {"log.txt"});
		pick("Edit", "Open");
		assertEquals("a.txt 1.2 2026/12/12 10:00:00 tester: fix a\n"
				+ "a.txt 1.1 2026/12/11 09:00:00 tester: *** empty log message ***\n", viewerText("log.txt"));
		select(new String[] {"b.txt"});
		pick("Edit", "Open");
		assertEquals("62 0A \n", viewerText("b.txt"));
	}

	/** The text of the viewer window of the file, once it shows. */
	private static String viewerText(final String name) throws Exception {
		final String[] text = new String[1];
		for (int i = 0; i < 300 && text[0] == null; i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					Window[] windows = Window.getWindows();
					for (int w = 0; w < windows.length; w++) {
						if (windows[w] instanceof javax.swing.JFrame && windows[w].isShowing()
								&& ((javax.swing.JFrame) windows[w]).getTitle().startsWith(name + " - ")) {
							text[0] = ((JTextComponent) find((Container) windows[w], javax.swing.JTextArea.class, null)).getText();
							windows[w].dispose();
						}
					}
				}
			});
		}
		return text[0];
	}

	// fixture

	/** Opens the main window on the working copy and waits until the file shows the status. */
	private void openWindow(final String name, final String status) throws Exception {
		AppPaths paths = AppPaths.forProduct("calmelio", "CalmeLio", Registry.getInstance().getVersion())
				.withConfigDir(settings);
		AppLauncher launcher = new AppLauncher();
		launcher.initialize(paths, new HomeDirSettings(new File(settings, "calmelio.properties"), "calmelio.home"),
				new LicenseCheck());
		SortedSet badFiles = new TreeSet();
		UserSettings2 userSettings = UserSettings2.load(badFiles, paths);
		final AppFrame application = new AppFrame(badFiles, paths, userSettings, launcher.getServer(),
				Registry.getInstance());
		application.getProjectTree().getRepositories().add(TestProfiles.load(settings));
		final Workspace project = Workspace.load(userSettings);
		project.setRootPath(wc.getPath());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame = MainFrame.create(application);
				frame.openPanel(project, null);
			}
		});
		for (int i = 0; i < 300 && row(name, status) < 0; i++) {
			Thread.sleep(100);
		}
		assertTrue(name + " " + status, row(name, status) >= 0);
	}

	private int row(final String name, final String status) throws Exception {
		final int[] row = {-1};
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				WorkingCopyPanel files = frame.getMainPanel().getFiles();
				for (int i = 0; i < files.getRowCount(); i++) {
					if (name.equals(files.getValueAt(i, 0)) && status.equals(files.getValueAt(i, 1))) {
						row[0] = i;
					}
				}
			}
		});
		return row[0];
	}

	private void select(final String[] names) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				WorkingCopyPanel files = frame.getMainPanel().getFiles();
				JTable table = (JTable) ((JScrollPane) ((JSplitPane) files.getComponent()).getRightComponent())
						.getViewport().getView();
				table.clearSelection();
				List wanted = Arrays.asList(names);
				for (int i = 0; i < files.getRowCount(); i++) {
					if (wanted.contains(files.getValueAt(i, 0))) {
						table.addRowSelectionInterval(i, i);
					}
				}
				assertEquals(names.length, table.getSelectedRowCount());
			}
		});
	}

	/** Picks the menu item the way a click does; a dialog it opens is left open. */
	private void pick(final String menu, final String item) throws Exception {
		final JMenuItem[] found = new JMenuItem[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JMenuBar bar = frame.getJMenuBar();
				for (int i = 0; i < bar.getMenuCount(); i++) {
					JMenu m = bar.getMenu(i);
					if (menu.equals(m.getText())) {
						m.setSelected(true);
						m.setSelected(false);
						for (int j = 0; j < m.getItemCount(); j++) {
							if (m.getItem(j) != null && item.equals(m.getItem(j).getText())) {
								found[0] = m.getItem(j);
							}
						}
					}
				}
			}
		});
		assertTrue(menu + "|" + item, found[0] != null && found[0].isEnabled());
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				found[0].doClick();
			}
		});
	}

	private static JDialog waitForDialog(final String title) throws Exception {
		final JDialog[] dialog = new JDialog[1];
		for (int i = 0; i < 300 && dialog[0] == null; i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					Window[] windows = Window.getWindows();
					for (int w = 0; w < windows.length; w++) {
						if (windows[w] instanceof JDialog && windows[w].isShowing()
								&& title.equals(((JDialog) windows[w]).getTitle())) {
							dialog[0] = (JDialog) windows[w];
						}
					}
				}
			});
		}
		assertTrue(title, dialog[0] != null);
		return dialog[0];
	}

	private static void setMessage(final JDialog dialog, final String text) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((JTextComponent) find(dialog, javax.swing.JTextArea.class, null)).setText(text);
			}
		});
	}

	private static void click(final JDialog dialog, final String button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((AbstractButton) find(dialog, AbstractButton.class, button)).doClick();
			}
		});
	}

	/** The first component of the type (with the text, if one is given) in the container. */
	private static Component find(Container container, Class type, String text) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			Component child = children[i];
			if (type.isInstance(child) && (text == null || text.equals(textOf(child)))) {
				return child;
			}
			if (child instanceof Container) {
				Component found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void collect(Container container, Class type, List result) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i])) {
				result.add(children[i]);
			}
			if (children[i] instanceof Container) {
				collect((Container) children[i], type, result);
			}
		}
	}

	private static String textOf(Component component) {
		if (component instanceof AbstractButton) {
			return ((AbstractButton) component).getText();
		}
		return component instanceof JLabel ? ((JLabel) component).getText() : null;
	}

	private void waitForEntry(String start) throws Exception {
		File entries = new File(wc, "CVS/Entries");
		for (int i = 0; i < 300 && read(entries).indexOf(start) < 0; i++) {
			Thread.sleep(100);
		}
		assertTrue(read(entries), read(entries).indexOf(start) >= 0);
	}

	private boolean run(CvsOperation operation, File dir) throws Exception {
		WorkingCopySession session = new WorkingCopySession(TestProfiles.load(settings),
				new ClientSettings(), new CvsOptions(), new TransportSettings(), dir, new Preferences() {
					public void appendLine(String line) {
					}
				}, new ConnectionFactoryTest.Answers(new int[0]), IgnoreList.getGlobal());
		return session.execute(operation, ProgressContext.getDefault(), new CancelFlag() {
			public boolean isCancelled() {
				return false;
			}

			public void setCancelled(boolean cancelled) {
			}
		}, NullProgressTracker.instance());
	}

	/** Changes the file; its modification time moves on by two seconds at least. */
	private static void change(File file, String text) throws IOException {
		long checkedOut = file.lastModified();
		write(file, text);
		file.setLastModified(checkedOut + 2000);
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	private static void write(File file, String text) throws IOException {
		Writer writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}
}
