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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The compare jobs as the main window runs them on a working copy of the local pserver: the
 * built-in compare window of Query|Compare, and the rules it rests on.
 */
public class CompareWindowTest {
	private LocalCvsServer server;
	private File settings;
	private File wc;
	private AppFrame application;
	private MainFrame frame;

	@Before
	public void checkOut() throws Exception {
		server = new LocalCvsServer("tester", "s3cret");
		settings = server.newFolder("settings");
		SettingsFiles.setDirectory(settings);
		TestProfiles.write(settings, "PserverRepository", "local", "tester", "127.0.0.1", server.getPort(),
				server.getRepository(), "s3cret");
		File source = server.newFolder("import");
		write(new File(source, "a.txt"), "one\ntwo\nthree\n");
		write(new File(source, "b.txt"), "one\n  two\nthree\n");
		server.cvs(source, new String[] {"import", "-m", "init", "mod", "vendor", "start"});
		File parent = server.newFolder("wcs");
		server.cvs(parent, new String[] {"checkout", "-d", "wc", "mod"});
		wc = new File(parent, "wc");
		// The working copy is the pserver's, as a checkout by the program makes it.
		write(new File(wc, "CVS/Root"), ":pserver:tester@127.0.0.1:" + server.getPort() + server.getRepository()
				+ "\n");
	}

	@After
	public void close() throws Exception {
		if (frame != null) {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					frame.dispose();
				}
			});
		}
		server.close();
	}

	@Test
	public void compareShowsTheLocalChangesAndTakeLeftRevertsOneOfThem() throws Exception {
		File file = new File(wc, "a.txt");
		change(file, "one\nTWO\nthree\nfour\n");
		openMainWindow();
		runOnFiles(new CompareAction(frame), new String[] {"a.txt"});
		final DocumentWindow window = waitForCompareWindow(2);
		final MergeView view = window.getView();
		onEdt(new Runnable() {
			public void run() {
				assertEquals("one\ntwo\nthree\n", view.getLeftEditor().getText());
				assertEquals("one\nTWO\nthree\nfour\n", view.getRightEditor().getText());
				assertTrue(view.getRightEditor().isEditable());
				// The carets start at the first change; take left puts its left lines on the right.
				view.getTakeLeftAction().perform();
				assertEquals("one\ntwo\nthree\nfour\n", view.getRightEditor().getText());
			}
		});
		waitForChanges(view, 1);
		onEdt(new Runnable() {
			public void run() {
				assertTrue(((SaveAction) window.createMenuAction()).save());
			}
		});
		assertEquals("one\ntwo\nthree\nfour\n", read(file));
	}

	@Test
	public void conflictSolverMergesAConflictedFileAndSavesItWithoutMarkers() throws Exception {
		File other = server.newFolder("other");
		server.cvs(other, new String[] {"checkout", "-d", "other", "mod"});
		write(new File(other, "other/a.txt"), "one\ntwo theirs\nthree\n");
		server.cvs(new File(other, "other"), new String[] {"commit", "-m", "theirs"});
		File file = new File(wc, "a.txt");
		change(file, "one\ntwo mine\nthree\nfour\n");
		server.cvs(wc, new String[] {"update"});
		assertTrue(read(file).indexOf("<<<<<<< a.txt\ntwo mine\n=======\ntwo theirs\n>>>>>>> 1.2\n") >= 0);
		openMainWindow();
		runOnFiles(new ConflictSolverAction(frame), new String[] {"a.txt"});
		final DocumentWindow window = waitForCompareWindow(1);
		final MergeView view = window.getView();
		onEdt(new Runnable() {
			public void run() {
				assertEquals("one\ntwo theirs\nthree\nfour\n", view.getLeftEditor().getText());
				assertEquals("one\ntwo mine\nthree\nfour\n", view.getRightEditor().getText());
				view.getTakeLeftAction().perform();
				assertTrue(((SaveAction) window.createMenuAction()).save());
			}
		});
		assertEquals("one\ntwo theirs\nthree\nfour\n", read(file));
	}

	@Test
	public void conflictBlocksSplitIntoTheLocalAndTheRepositoryVersion() throws Exception {
		File file = new File(wc, "a.txt");
		write(file, "a\n<<<<<<< a.txt\nmine\n=======\ntheirs\nmore\n>>>>>>> 1.3\nb\n"
				+ "<<<<<<< b.txt\nother file\n=======\n>>>>>>> 1.3\n<<<<<<< a.txt\nno end\n");
		List local = new ArrayList();
		List repository = new ArrayList();
		assertEquals(1, BaseMergeRunner.split(file, local, repository));
		assertEquals("[a, mine, b, <<<<<<< b.txt, other file, =======, >>>>>>> 1.3, <<<<<<< a.txt, no end]",
				local.toString());
		assertEquals("[a, theirs, more, b, <<<<<<< b.txt, other file, =======, >>>>>>> 1.3, <<<<<<< a.txt, no end]",
				repository.toString());
	}

	@Test
	public void compareTwoFilesComparesTheSelectedLocalFilesWithTheChosenOptions() throws Exception {
		openMainWindow();
		runOnFiles(new ChangeNodeSelector(frame), new String[] {"a.txt", "b.txt"});
		// The options of Compare Two Files: whitespace changes are ignored.
		onEdt(new Runnable() {
			public void run() {
				JDialog dialog = findDialog("Compare Two Files");
				((JCheckBox) find(dialog, JCheckBox.class, "Ignore whitespace changes")).setSelected(true);
				((JButton) find(dialog, JButton.class, "OK")).doClick();
			}
		});
		final MergeView view = waitForCompareWindow(0).getView();
		onEdt(new Runnable() {
			public void run() {
				assertEquals("one\ntwo\nthree\n", view.getLeftEditor().getText());
				assertEquals("one\n  two\nthree\n", view.getRightEditor().getText());
				assertFalse(view.getRightEditor().isEditable());
				view.getSettings().getIgnoreWhitespacesFlag().setSelected(false);
				view.refreshPanes();
			}
		});
		waitForChanges(view, 1);
	}

	@Test
	public void equalFilesAskBeforeTheCompareOpens() throws Exception {
		write(new File(wc, "b.txt"), "one\ntwo\nthree\n");
		openMainWindow();
		runOnFiles(new ChangeNodeSelector(frame), new String[] {"a.txt", "b.txt"});
		onEdt(new Runnable() {
			public void run() {
				((JButton) find(findDialog("Compare Two Files"), JButton.class, "OK")).doClick();
			}
		});
		JDialog question = null;
		for (int i = 0; i < 100 && question == null; i++) {
			Thread.sleep(100);
			question = visibleDialogWith("Both file contents are equal. Should the file compare be opened anyway?");
		}
		assertTrue(question != null);
		final JDialog dialog = question;
		onEdt(new Runnable() {
			public void run() {
				((JButton) find(dialog, JButton.class, "Cancel")).doClick();
			}
		});
		Thread.sleep(500);
		assertTrue(application.getDocumentWindows().isEmpty());
	}

	@Test
	public void compareTwoFilesNeedsTwoExistingFilesWithOneComparator() throws Exception {
		File a = new File(wc, "a.txt");
		File b = new File(wc, "b.txt");
		ComparatorSettings comparators = new ComparatorSettings();
		assertEquals(null, CompareEntry.check(new RevisionSpec(Arrays.asList(new File[] {a, b}), new CompareSettings()),
				comparators));
		assertEquals("Please select the two files to compare.", CompareEntry.check(
				new RevisionSpec(Arrays.asList(new File[] {a}), new CompareSettings()), comparators));
		assertEquals("The file \"c.txt\" does not exist.", CompareEntry.check(new RevisionSpec(
				Arrays.asList(new File[] {a, new File(wc, "c.txt")}), new CompareSettings()), comparators));
	}

	@Test
	public void changesAreFoundLineByLineAndIgnoreWhitespaceAndCaseAsChosen() throws Exception {
		List left = Arrays.asList(new String[] {"a", "b", "c", "d"});
		// b changed, x inserted after c, d deleted
		List right = Arrays.asList(new String[] {"a", "B", "c", "x"});
		assertEquals("[1..1 -> 1..1, 3..3 -> 3..3]", compute(false, left, right, false, false));
		right = Arrays.asList(new String[] {"a", "b", "c", "x", "d"});
		assertEquals("[3..2 -> 3..3]", compute(false, left, right, false, false));
		right = Arrays.asList(new String[] {"a", "c", "d"});
		assertEquals("[1..1 -> 1..0]", compute(false, left, right, false, false));

		left = Arrays.asList(new String[] {"int a = 1;", "  return A;"});
		right = Arrays.asList(new String[] {"int a=1;", "return a;  "});
		assertEquals("[0..1 -> 0..1]", compute(false, left, right, false, false));
		assertEquals("[1..1 -> 1..1]", compute(false, left, right, true, false));
		assertEquals("[]", compute(false, left, right, true, true));
		// Trimmed, only whitespace at the start and end of a line does not count.
		assertEquals("[0..0 -> 0..0]", compute(true, left, right, true, true));
	}

	private static String compute(boolean trimmed, List left, List right, boolean whitespace, boolean ignoreCase)
			throws Exception {
		return new BlockStructure(trimmed).compute(left, right, whitespace, ignoreCase, new NoCancelSignal()).toString();
	}

	private void openMainWindow() throws Exception {
		AppPaths paths = AppPaths.forProduct("calmelio", "CalmeLio", Registry.getInstance().getVersion())
				.withConfigDir(settings);
		AppLauncher launcher = new AppLauncher();
		launcher.initialize(paths, new HomeDirSettings(new File(settings, "calmelio.properties"), "calmelio.home"),
				new LicenseCheck());
		SortedSet badFiles = new TreeSet();
		UserSettings2 userSettings = UserSettings2.load(badFiles, paths);
		application = new AppFrame(badFiles, paths, userSettings, launcher.getServer(), Registry.getInstance());
		application.getProjectTree().getRepositories().add(TestProfiles.load(settings));
		final Workspace project = Workspace.load(userSettings);
		project.setRootPath(wc.getPath());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame = MainFrame.create(application);
				frame.openPanel(project, null);
			}
		});
	}

	/**
	 * Selects the files of the working copy's root once the scan shows them, and runs the action as
	 * its menu item does (later on the event thread, which a dialog of the action may block).
	 */
	private void runOnFiles(final ActionBase action, final String[] names) throws Exception {
		final WorkingCopyPanel files = frame.getMainPanel().getFiles();
		final boolean[] done = new boolean[1];
		for (int i = 0; i < 300 && !done[0]; i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					if (files.getRowCount() < 2) {
						return;
					}
					JTable table = (JTable) ((JScrollPane) ((JSplitPane) files.getComponent()).getRightComponent())
							.getViewport().getView();
					table.clearSelection();
					for (int row = 0; row < files.getRowCount(); row++) {
						if (Arrays.asList(names).contains(files.getValueAt(row, 0))) {
							table.addRowSelectionInterval(row, row);
						}
					}
					assertEquals(names.length, table.getSelectedRowCount());
					final SelectionMenuAction menuAction = new SelectionMenuAction(action, files, frame);
					assertTrue(menuAction.isAvailable());
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							menuAction.perform();
						}
					});
					done[0] = true;
				}
			});
		}
		assertTrue(done[0]);
	}

	/** The visible dialog of the title, once it is there. */
	private static JDialog findDialog(String title) {
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof JDialog && windows[i].isVisible() && title.equals(((JDialog) windows[i]).getTitle())) {
				return (JDialog) windows[i];
			}
		}
		throw new AssertionError("no dialog " + title);
	}

	private static JDialog visibleDialogWith(final String text) throws Exception {
		final JDialog[] found = new JDialog[1];
		onEdt(new Runnable() {
			public void run() {
				Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++) {
					if (windows[i] instanceof JDialog && windows[i].isVisible() && contains(windows[i], text)) {
						found[0] = (JDialog) windows[i];
					}
				}
			}
		});
		return found[0];
	}

	private static boolean contains(Container container, String text) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof JTextComponent && ((JTextComponent) children[i]).getText().indexOf(text) >= 0
					|| children[i] instanceof JLabel && String.valueOf(((JLabel) children[i]).getText()).indexOf(text) >= 0
					|| children[i] instanceof Container && contains((Container) children[i], text)) {
				return true;
			}
		}
		return false;
	}

	/** The component of the type and text (a button or check box) inside the container. */
	private static Component find(Container container, Class type, String text) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i]) && text.equals(((AbstractButton) children[i]).getText())) {
				return children[i];
			}
			if (children[i] instanceof Container) {
				Component found = find((Container) children[i], type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The compare window once it shows the expected number of changes. */
	private DocumentWindow waitForCompareWindow(int changes) throws Exception {
		for (int i = 0; i < 300 && application.getDocumentWindows().isEmpty(); i++) {
			Thread.sleep(100);
		}
		List windows = application.getDocumentWindows();
		assertEquals(1, windows.size());
		DocumentWindow window = (DocumentWindow) windows.get(0);
		waitForChanges(window.getView(), changes);
		return window;
	}

	private static void waitForChanges(final MergeView view, int expected) throws Exception {
		final int[] count = new int[1];
		for (int i = 0; i < 100; i++) {
			onEdt(new Runnable() {
				public void run() {
					PaneSettings settings = (PaneSettings) view.getContentModel();
					count[0] = settings == null ? -1 : settings.getChangeCount();
				}
			});
			if (count[0] == expected) {
				return;
			}
			Thread.sleep(100);
		}
		assertEquals(expected, count[0]);
	}

	private static void onEdt(Runnable runnable) throws Exception {
		SwingUtilities.invokeAndWait(runnable);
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
