package calmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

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
		runOnSelectedFile(new CompareAction(frame));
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

	/** Selects the only file of the working copy's root once the scan shows it, and runs the action. */
	private void runOnSelectedFile(final ActionBase action) throws Exception {
		final WorkingCopyPanel files = frame.getMainPanel().getFiles();
		final boolean[] done = new boolean[1];
		for (int i = 0; i < 300 && !done[0]; i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					if (files.getRowCount() == 1) {
						((JTable) ((JScrollPane) ((JSplitPane) files.getComponent()).getRightComponent())
								.getViewport().getView()).setRowSelectionInterval(0, 0);
						SelectionMenuAction menuAction = new SelectionMenuAction(action, files, frame);
						assertTrue(menuAction.isAvailable());
						menuAction.perform();
						done[0] = true;
					}
				}
			});
		}
		assertTrue(done[0]);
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
