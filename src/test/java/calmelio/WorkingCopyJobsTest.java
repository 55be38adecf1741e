/*
 * Each test starts a local pserver with the module "mod" imported and checked out, opens the main
 * window on that working copy, picks a menu item on the selected files and polls the repository's
 * ",v" files, the working copy's CVS/Entries or the working copy itself until the background job
 * has left its result. The fields hold one server, settings folder, working copy and window per
 * test. setUp builds them before every test, and tearDown closes the window, when a test opened
 * one, before stopping the server. The private helpers find Swing components in the showing
 * dialogs and poll files for at most about 30 seconds.
 */
package calmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static calmelio.MainWindowFixture.change;
import static calmelio.MainWindowFixture.read;
import static calmelio.MainWindowFixture.write;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the main window on a working copy (Modify|Commit, Smart Commit, Unlock, Change
 * Encoding, Admin|Import into Repository, Edit|Open, Open Directory), picked from its menu on the
 * selected files against Debian's cvs as a local pserver, and the release through the engine; the
 * results are read from the repository's files and the working copy.
 */
public class WorkingCopyJobsTest {
	/**
	 * USER is also the name the RCS file records for a lock, as in "tester:1.1".
	 */
	private static final String USER = "tester";
	private static final String PASSWORD = "s3cret";

	private LocalCvsServer server;
	private File settings;
	private File wc;
	/**
	 * Stays null until open is called, and the release test never calls it, so tearDown has to
	 * check.
	 */
	private MainWindowFixture window;

	@Before
	public void setUp() throws Exception {
		server = new LocalCvsServer(USER, PASSWORD);
		settings = MainWindowFixture.settings(server);
		// Debian's cvs runs "admin" (lock, unlock) for members of _cvsadmin only, unless the
		// repository lets every user run these options.
		write(new File(server.getRepository(), "CVSROOT/config"), "SystemAuth=no\nUserAdminOptions=lu\n");
		// The array holds name and content pairs, so the working copy gets a.txt with "hello\n"
		// and b.txt with "b\n", both at the vendor revision 1.1.1.1.
		wc = MainWindowFixture.importAndCheckout(server, settings, new String[] {"a.txt", "hello\n", "b.txt", "b\n"});
	}

	@After
	public void tearDown() throws Exception {
		if (window != null) {
			window.close();
		}
		// Null when the LocalCvsServer constructor threw, and then there is nothing to close.
		if (server != null) {
			server.close();
		}
	}

	@Test
	public void commitSendsTheChangeWithTheMessageAndRemembersIt() throws Exception {
		change(new File(wc, "a.txt"), "hello\nworld\n");
		// Waiting for "Modified" makes sure the window has seen the change before Commit is picked
		// on the file.
		open("a.txt", "Modified");
		window.select(new String[] {"a.txt"});
		window.pick("Modify", "Commit...");
		MainWindowFixture.dialog("Commit");
		MainWindowFixture.type("Message", "fix a");
		MainWindowFixture.click(MainWindowFixture.button("Commit"));
		waitForEntry("/a.txt/1.2/");
		String history = read(new File(server.getRepository(), "mod/a.txt,v"));
		assertTrue(history, history.indexOf("fix a") >= 0);
		// The settings folder starts fresh, so the message just sent is the only remembered one.
		assertEquals(Arrays.asList(new String[] {"fix a"}),
				window.getFrame().getSettings().getActionSettings().getCommitSettings().getMessages());
	}

	@Test
	public void commitRefusesAnEmptyMessageOnTheMessageField() throws Exception {
		change(new File(wc, "a.txt"), "hello\nworld\n");
		open("a.txt", "Modified");
		window.select(new String[] {"a.txt"});
		window.pick("Modify", "Commit...");
		MainWindowFixture.dialog("Commit");
		// Clicked with the message field left empty.
		MainWindowFixture.click(MainWindowFixture.button("Commit"));
		// The dialog stays open and shows why under the message field.
		assertTrue(MainWindowFixture.dialog("Commit").indexOf("Please enter a commit message.") >= 0);
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getCancelText()));
		MainWindowFixture.closed("Commit");
		assertTrue(read(new File(wc, "CVS/Entries")).indexOf("/a.txt/1.1.1.1/") >= 0);
	}

	@Test
	public void commitOfAFileInConflictAsksFirst() throws Exception {
		// A second checkout "other" next to wc commits a competing change to a.txt. The update of
		// wc over its own local change then leaves a.txt in conflict, and its result is not
		// asserted.
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "other"), wc.getParentFile()));
		change(new File(wc.getParentFile(), "other/a.txt"), "hello\nthere\n");
		assertTrue(run(CommitCommand2.ofSingle(CvsPathRoot.DEFAULT), new File(wc.getParentFile(), "other")));
		change(new File(wc, "a.txt"), "hello\nworld\n");
		run(UpdateCommand2.ofSingle(CvsPathRoot.DEFAULT, true), wc);
		open("a.txt", "Conflict");
		window.select(new String[] {"a.txt"});
		window.pick("Modify", "Commit...");
		// The first pick only asks the question. Cancel closes it, and the second pick answers
		// yes, after which the dialog must show its message text area.
		assertTrue(MainWindowFixture.dialog("Commit").indexOf(PreviewMessages.question()) >= 0);
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getCancelText()));
		MainWindowFixture.closed("Commit");
		window.pick("Modify", "Commit...");
		MainWindowFixture.dialog("Commit");
		MainWindowFixture.click(MainWindowFixture.button(PreviewMessages.yesText()));
		MainWindowFixture.waitUntil("the commit dialog", new MainWindowFixture.Check() {
			public boolean holds() {
				return !components(JTextArea.class).isEmpty();
			}
		});
	}

	@Test
	public void smartCommitAddsTheNewFileAndRemovesTheMissingOne() throws Exception {
		// c.txt is not under CVS and b.txt is missing from disk. Smart Commit has to add the first
		// and remove the second.
		write(new File(wc, "c.txt"), "c\n");
		assertTrue(new File(wc, "b.txt").delete());
		open("c.txt", "Non-CVS");
		window.select(new String[] {"b.txt", "c.txt"});
		window.pick("Modify", "Smart Commit...");
		MainWindowFixture.dialog("Commit");
		MainWindowFixture.type("Message", "add c, drop b");
		MainWindowFixture.click(MainWindowFixture.button("Commit"));
		waitForEntry("/c.txt/1.1/");
		assertTrue(new File(server.getRepository(), "mod/c.txt,v").isFile());
		// A removed file's RCS file moves into the module's Attic, and Entries drops it.
		assertTrue(new File(server.getRepository(), "mod/Attic/b.txt,v").isFile());
		assertFalse(read(new File(wc, "CVS/Entries")).indexOf("/b.txt/") >= 0);
	}

	@Test
	public void unlockReleasesTheLockThatLockSet() throws Exception {
		change(new File(wc, "a.txt"), "hello\nworld\n");
		open("a.txt", "Modified");
		File history = new File(server.getRepository(), "mod/a.txt,v");
		window.select(new String[] {"a.txt"});
		window.pick("Modify", "Lock");
		// Lock records "tester:1.1" among the locks of a.txt,v, so the test polls the RCS file
		// rather than the window.
		waitUntilFile(history, USER + ":1.1", true);
		// Unlock is picked only once the Lock job has finished and the frame is idle.
		MainWindowFixture.waitUntil("the lock done", new MainWindowFixture.Check() {
			public boolean holds() {
				return window.getFrame().isIdle();
			}
		});
		window.select(new String[] {"a.txt"});
		window.pick("Modify", "Unlock");
		// No "tester:" entry is left once the lock is released.
		waitUntilFile(history, USER + ":", false);
	}

	@Test
	public void openDirectoryRunsTheConfiguredCommandOnTheCommonParent() throws Exception {
		open("a.txt", "Unchanged");
		// The command is changed on the live settings of the frame, so the next pick uses it
		// without reopening.
		FileStarter command = window.getFrame().getSettings().getDirectoryCommand().getFileStarter();
		command.setProgram("touch");
		// The DIRECTORY_PATH key is replaced by the directory. a.txt and b.txt both sit directly
		// in wc, so their common parent is wc and "opened" is created there.
		command.setArguments(DirectoryOpener.DIRECTORY_PATH.getKey() + "/opened");
		window.select(new String[] {"a.txt", "b.txt"});
		window.pick("Edit", "Open Directory");
		waitUntilExists(new File(wc, "opened"));
	}

	@Test
	public void openDirectoryRunsACommandThatWritesMuchOutputToItsEnd() throws Exception {
		open("a.txt", "Unchanged");
		FileStarter command = window.getFrame().getSettings().getDirectoryCommand().getFileStarter();
		command.setProgram("sh");
		// seq writes 100000 lines before touch runs, so "opened" appears only if the command is
		// allowed to run to its end while it writes that much output.
		command.setArguments("-c \"seq 100000; touch " + DirectoryOpener.DIRECTORY_PATH.getKey() + "/opened\"");
		window.select(new String[] {"a.txt"});
		window.pick("Edit", "Open Directory");
		waitUntilExists(new File(wc, "opened"));
	}

	@Test
	public void doubleClickOpensTheFileWithTheCommandOfItsAssociation() throws Exception {
		open("a.txt", "Unchanged");
		FileStarter command = new FileStarter();
		command.setProgram("cp");
		command.setArguments(EditorList.FILE_PATH.getKey() + " " + EditorList.FILE_PATH.getKey() + ".opened");
		// The pattern list "*.bin, *.txt" matches a.txt, and cp copies it to a.txt.opened.
		window.getFrame().getSettings().getFileAssociations().getAssociations()
				.add(new FileAssociation("*.bin, *.txt", command));
		window.select(new String[] {"a.txt"});
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				// The file table is the view of the scroll pane on the right side of the files
				// split pane.
				JTable table = (JTable) ((JScrollPane) ((JSplitPane) window.files().getComponent())
						.getRightComponent()).getViewport().getView();
				Rectangle cell = table.getCellRect(table.getSelectedRow(), 0, true);
				// A click event with a click count of 2 inside the selected row's first cell
				// stands for the double click.
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
						InputEvent.BUTTON1_MASK, cell.x + 2, cell.y + 2, 2, false, MouseEvent.BUTTON1));
			}
		});
		File opened = new File(wc, "a.txt.opened");
		waitUntilExists(opened);
		assertEquals("hello\n", read(opened));
	}

	@Test
	public void openShowsRlogOutputAsRevisionsAndOtherFilesAsAHexDump() throws Exception {
		// log.txt holds rlog output for a.txt with revisions 1.2 and 1.1. It is not under CVS, so
		// Open reads it as a plain file.
		write(new File(wc, "log.txt"), "\nRCS file: /repo/mod/a.txt,v\nWorking file: a.txt\nhead: 1.2\n"
				+ "keyword substitution: kv\n----------------------------\nrevision 1.2\n"
				+ "date: 2026/12/12 10:00:00;  author: tester;  state: Exp;  lines: +1 -0\nfix a\n"
				+ "----------------------------\nrevision 1.1\ndate: 2026/12/11 09:00:00;  author: tester;  state: Exp;\n"
				+ "*** empty log message ***\n=============================================================================\n");
		open("log.txt", "Non-CVS");
		window.select(new String[] {"log.txt"});
		window.pick("Edit", "Open");
		// Each revision becomes one line of file, revision, date, author and message, newest
		// first.
		assertEquals("a.txt 1.2 2026/12/12 10:00:00 tester: fix a\n"
				+ "a.txt 1.1 2026/12/11 09:00:00 tester: *** empty log message ***\n", viewerText("log.txt"));
		window.select(new String[] {"b.txt"});
		window.pick("Edit", "Open");
		// b.txt holds "b\n", which is not rlog output, so it is shown as its two bytes in hex.
		assertEquals("62 0A \n", viewerText("b.txt"));
	}

	@Test
	public void changeEncodingConvertsTheSelectedFile() throws Exception {
		File a = new File(wc, "a.txt");
		long checkedOut = a.lastModified();
		// In ISO-8859-1 the é is a single byte. Moving the modification time 2 seconds past the
		// checkout makes the file show as Modified.
		Files.write(a.toPath(), "caf\u00e9\n".getBytes("ISO-8859-1"));
		a.setLastModified(checkedOut + 2000);
		open("a.txt", "Modified");
		window.select(new String[] {"a.txt"});
		window.pick("Modify", "Change Encoding...");
		MainWindowFixture.dialog("Change Encoding");
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				// The first combo box is the source encoding and the second is the target, in
				// layout order.
				List boxes = components(JComboBox.class);
				((JComboBox) boxes.get(0)).setSelectedItem("ISO-8859-1");
				((JComboBox) boxes.get(1)).setSelectedItem("UTF-8");
			}
		});
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		// Polls up to 300 times at 100 ms, because the conversion runs in the background.
		for (int i = 0; i < 300 && !"caf\u00e9\n".equals(read(a)); i++) {
			Thread.sleep(100);
		}
		assertEquals("caf\u00e9\n", read(a));
	}

	@Test
	public void changeEncodingKeepsAndReportsAFileThatIsNotInTheSourceEncoding() throws Exception {
		File a = new File(wc, "a.txt");
		long checkedOut = a.lastModified();
		// A lone ISO-8859-1 é byte followed by a newline is not valid UTF-8, so declaring UTF-8 as
		// the source has to fail.
		Files.write(a.toPath(), "caf\u00e9\n".getBytes("ISO-8859-1"));
		a.setLastModified(checkedOut + 2000);
		open("a.txt", "Modified");
		window.select(new String[] {"a.txt"});
		window.pick("Modify", "Change Encoding...");
		MainWindowFixture.dialog("Change Encoding");
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				List boxes = components(JComboBox.class);
				((JComboBox) boxes.get(0)).setSelectedItem("UTF-8");
				((JComboBox) boxes.get(1)).setSelectedItem("ISO-8859-1");
			}
		});
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		MainWindowFixture.waitUntil("the error", new MainWindowFixture.Check() {
			public boolean holds() {
				java.awt.Dialog dialog = MainWindowFixture.showingDialog("Change Encoding");
				return dialog != null && MainWindowFixture.text(dialog).indexOf("Some files could not be converted.") >= 0;
			}
		});
		// Read back as ISO-8859-1, the bytes are unchanged: the failing file was kept as it was.
		assertEquals("caf\u00e9\n", new String(Files.readAllBytes(a.toPath()), "ISO-8859-1"));
	}

	@Test
	public void importPutsTheDirectoryIntoTheRepositoryForACheckout() throws Exception {
		File source = server.newFolder("source");
		write(new File(source, "x.txt"), "x\n");
		// y.bin holds bytes 0 and 0xff, so the import has to treat it as binary.
		Files.write(new File(source, "y.bin").toPath(), new byte[] {0, 1, 2, (byte) 0xff});
		open("a.txt", "Unchanged");
		// A Check Out remembers its profile, which the import dialog then has chosen.
		File parent = server.newFolder("out");
		window.pick("Project", "Check Out...");
		MainWindowFixture.type("Module", "mod");
		MainWindowFixture.type("Into folder", parent.getPath());
		MainWindowFixture.click(MainWindowFixture.button("OK"));
		MainWindowFixture.waitUntil("the checked-out project open", new MainWindowFixture.Check() {
			public boolean holds() {
				return window.getFrame().isIdle() && window.getFrame().getWorkspace().getRootFile().getName().equals("mod");
			}
		});
		// Recorded so that the import can be shown to add no project to the list.
		final int projects = window.getFrame().getApplication().getProjectList().getProjectsView().size();
		window.pick("Admin", "Import into Repository...");
		MainWindowFixture.dialog("Import into Repository");
		MainWindowFixture.type("Directory", source.getPath());
		MainWindowFixture.type("Module", "mod2");
		MainWindowFixture.type("Message", "first import");
		// The file types show once the directory is scanned.
		MainWindowFixture.waitUntil("file types", new MainWindowFixture.Check() {
			public boolean holds() {
				// The table is filled only after the directory scan, with one row for each of the
				// two file types.
				return ((JTable) components(JTable.class).get(0)).getRowCount() == 2;
			}
		});
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		File binary = new File(server.getRepository(), "mod2/y.bin,v");
		waitUntilExists(binary);
		// "expand @b@" in the RCS file is the binary keyword mode that the import set for y.bin.
		assertTrue(read(binary), read(binary).matches("(?s).*expand\\s+@b@.*"));
		// The project list and the open project stay as they were.
		MainWindowFixture.waitUntil("the import done", new MainWindowFixture.Check() {
			public boolean holds() {
				return window.getFrame().isIdle();
			}
		});
		// Read on the event thread, where the frame's workspace and project list are updated.
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				assertEquals("mod", window.getFrame().getWorkspace().getRootFile().getName());
				assertEquals(projects, window.getFrame().getApplication().getProjectList().getProjectsView().size());
			}
		});
		// The imported module can be checked out, and x.txt arrives with its content.
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod2"), null, "mod2"), parent));
		assertEquals("x\n", read(new File(parent, "mod2/x.txt")));
	}

	@Test
	public void releaseStopsAtAModifiedFileAndReleasesAnUnchangedCopy() throws Exception {
		change(new File(wc, "a.txt"), "hello\nworld\n");
		// Release fails on wc because a.txt is modified.
		assertFalse(run(new ReleaseCommand(CvsPathRoot.DEFAULT), wc));
		File clean = new File(wc.getParentFile(), "clean");
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "clean"), wc.getParentFile()));
		// A fresh, unchanged checkout releases, and its files stay on disk.
		assertTrue(run(new ReleaseCommand(CvsPathRoot.DEFAULT), clean));
		assertTrue(new File(clean, "a.txt").isFile());
	}

	/** Opens the main window on the working copy and waits until the file shows the status. */
	private void open(String name, String status) throws Exception {
		window = MainWindowFixture.open(settings, wc);
		window.waitForStatus(name, status);
	}

	/** The components of the type in the showing dialogs, in window and layout order. */
	private static List components(Class type) {
		// Only showing dialogs are searched, so frames such as the main window are never scanned.
		List result = new java.util.ArrayList();
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof java.awt.Dialog && windows[i].isShowing()) {
				collect(windows[i], type, result);
			}
		}
		return result;
	}

	private static void collect(Container container, Class type, List result) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			// A match is added before its children are searched, so outer components come before
			// inner ones in the list.
			if (type.isInstance(children[i])) {
				result.add(children[i]);
			}
			if (children[i] instanceof Container) {
				collect((Container) children[i], type, result);
			}
		}
	}

	/** The text of the viewer window of the file, once it shows; the window is closed. */
	private static String viewerText(final String name) throws Exception {
		final String[] text = new String[1];
		MainWindowFixture.waitUntil("viewer of " + name, new MainWindowFixture.Check() {
			public boolean holds() {
				Window[] windows = Window.getWindows();
				for (int w = 0; w < windows.length; w++) {
					// Viewer windows are titled with the file name followed by " - ". If several
					// match, the last one's text is kept.
					if (windows[w] instanceof JFrame && windows[w].isShowing()
							&& ((JFrame) windows[w]).getTitle().startsWith(name + " - ")) {
						List areas = new java.util.ArrayList();
						collect(windows[w], JTextArea.class, areas);
						text[0] = ((JTextComponent) areas.get(0)).getText();
						// Disposing the viewer keeps a later call from finding this same window
						// again.
						windows[w].dispose();
					}
				}
				return text[0] != null;
			}
		});
		return text[0];
	}

	private void waitForEntry(String start) throws Exception {
		waitUntilFile(new File(wc, "CVS/Entries"), start, true);
	}

	/** Waits until the file holds the text (or no longer holds it). */
	private static void waitUntilFile(File file, String text, boolean holds) throws Exception {
		// Polls up to 300 times at 100 ms, about 30 seconds. The final assertion shows the file's
		// content when it fails.
		for (int i = 0; i < 300 && (read(file).indexOf(text) >= 0) != holds; i++) {
			Thread.sleep(100);
		}
		assertEquals(read(file), holds, read(file).indexOf(text) >= 0);
	}

	private static void waitUntilExists(File file) throws Exception {
		// Same 30-second limit as waitUntilFile, with the path as the failure message.
		for (int i = 0; i < 300 && !file.exists(); i++) {
			Thread.sleep(100);
		}
		assertTrue(file.getPath(), file.exists());
	}

	private boolean run(CvsOperation operation, File dir) throws Exception {
		return MainWindowFixture.run(settings, operation, dir);
	}
}
