/*
 * Drives the main window's Change Report against a local cvs pserver. Each test starts from the
 * same checkout, made in setUp from three imported files, one of them in a subdirectory. The first
 * two tests change files, open the main window on the checkout, pick Query|Change Report, confirm
 * the dialog and poll until the report window's table has rows. They then read the cells as the
 * renderer shows them. The working-copy test goes on from the report to Compare and Log. The last
 * test opens no window and checks the status rule of a FileDiffEntry directly. setUp fills the
 * shared fields and tearDown hands the window and the server to the fixture.
 */
package calmelio;

import static calmelio.MainWindowFixture.find;
import static calmelio.MainWindowFixture.read;
import static calmelio.MainWindowFixture.showingFrame;
import static calmelio.MainWindowFixture.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Query|Change Report of the main window on a working copy against Debian's cvs as a local
 * pserver, of the working copy and of the repository copy; then the rule the states rest on.
 */
public class ChangeReportTest {
	/**
	 * Started anew for every test in setUp and closed in tearDown through the fixture.
	 */
	private LocalCvsServer server;
	private File settings;
	private File wc;
	/**
	 * Stays null in stateFollowsTheTwoSidesOfTheFile, which opens no window.
	 */
	private MainWindowFixture window;

	@Before
	public void setUp() throws Exception {
		server = new LocalCvsServer("tester", "s3cret");
		settings = MainWindowFixture.settings(server);
		// The array alternates path and content, so three files are imported: a.txt, b.txt and
		// sub/c.txt.
		wc = MainWindowFixture.importAndCheckout(server, settings,
				new String[] {"a.txt", "hello\n", "b.txt", "same\n", "sub/c.txt", "c\n"});
	}

	@After
	public void tearDown() throws Exception {
		MainWindowFixture.tearDown(window, server);
	}

	@Test
	public void workingCopyReportShowsTheModifiedAndTheAddedFile() throws Exception {
		File a = new File(wc, "a.txt");
		long checkedOut = a.lastModified();
		write(a, "hello\nworld\n");
		// The modification time is moved away from the checkout time, so the rewritten file cannot
		// be taken as unmodified by its timestamp.
		a.setLastModified(checkedOut + 2000);
		write(new File(wc, "new.txt"), "new\n");
		// new.txt is only scheduled for adding; with no revision yet it shows "0" in both revision
		// columns below.
		server.cvs(wc, new String[] {"add", "new.txt"});
		window = MainWindowFixture.open(settings, TestProfiles.load(settings), wc);
		// b.txt is selected but unchanged, so the report must leave it out and hold exactly two
		// rows.
		window.select(new String[] {"a.txt", "b.txt", "new.txt"});
		window.pick("Query", "Change Report");
		MainWindowFixture.dialog("Change Report");
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		// A one-element array lets the anonymous Check hand the table it finds back to this
		// method.
		final JTable[] table = new JTable[1];
		MainWindowFixture.waitUntil("report window", new MainWindowFixture.Check() {
			public boolean holds() {
				JFrame frame = showingFrame(Labels.title());
				table[0] = frame != null ? (JTable) find(frame, JTable.class) : null;
				// The check succeeds only once both rows are present, not on a partly filled
				// table.
				return table[0] != null && table[0].getRowCount() == 2;
			}
		});
		// A set compares the rows regardless of the order the table lists them in.
		Set rows = new HashSet();
		for (int i = 0; i < table[0].getRowCount(); i++) {
			rows.add(cell(table[0], i, 0) + " " + cell(table[0], i, 1) + " " + cell(table[0], i, 2) + " "
					+ cell(table[0], i, 3));
		}
		assertEquals(new HashSet(Arrays.asList(new String[] {"a.txt Changed 1.1.1.1 1.1.1.1", "new.txt Added 0 0"})), rows);
		// The working-copy report heads column 1 "Change"; the repository-copy report below heads
		// it "Local State".
		assertEquals("Change", table[0].getColumnName(1));
		// The report ran in a copy: the working copy keeps its changes.
		assertEquals("hello\nworld\n", read(a));
		assertTrue(new File(wc, "new.txt").isFile());
		// Compare shows the repository's file beside the local one.
		final JTable report = table[0];
		// The row is selected on the event dispatch thread, and the selection decides which file
		// the text area and the File menu act on.
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				for (int i = 0; i < report.getRowCount(); i++) {
					// Column 0 holds Revision objects, whose display text is the file name.
					if (((Revision) report.getValueAt(i, 0)).getDisplayText().equals("a.txt")) {
						report.setRowSelectionInterval(i, i);
					}
				}
			}
		});
		// The changes of the selected file line by line.
		assertEquals("@@ -1 +1,2 @@\n hello\n+world\n",
				((JTextArea) find(showingFrame(Labels.title()), JTextArea.class)).getText());
		// Compare opens from the report window's own File menu and acts on the selected a.txt.
		MainWindowFixture.pick(showingFrame(Labels.title()), "File", "Compare");
		final AppFrame application = window.getFrame().getApplication();
		MainWindowFixture.waitUntil("compare window", new MainWindowFixture.Check() {
			public boolean holds() {
				return !application.getDocumentWindows().isEmpty();
			}
		});
		MergeView view = ((DocumentWindow) application.getDocumentWindows().get(0)).getView();
		// The left pane shows the repository's text and the right pane the working copy's text.
		assertEquals("hello\n", view.getLeftEditor().getText());
		assertEquals("hello\nworld\n", view.getRightEditor().getText());
		// Only the title "Log: a.txt" is checked, which shows that Log acted on the selected file.
		MainWindowFixture.pick(showingFrame(Labels.title()), "File", "Log");
		MainWindowFixture.waitUntil("log window", new MainWindowFixture.Check() {
			public boolean holds() {
				return showingFrame("Log: a.txt") != null;
			}
		});
	}

	@Test
	public void repositoryCopyReportShowsWhatAnUpdateWouldBring() throws Exception {
		// A second checkout in its own folder commits the changes, so wc stays behind the
		// repository.
		File other = server.newFolder("other");
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc2"), other));
		write(new File(new File(other, "wc2"), "b.txt"), "same\nchanged\n");
		// Both files get a time five seconds ahead of now, so the commit sees them as modified.
		new File(new File(other, "wc2"), "b.txt").setLastModified(System.currentTimeMillis() + 5000);
		write(new File(new File(other, "wc2"), "sub/c.txt"), "c\nchanged\n");
		new File(new File(other, "wc2"), "sub/c.txt").setLastModified(System.currentTimeMillis() + 5000);
		server.cvs(new File(other, "wc2"), new String[] {"commit", "-m", "b", "b.txt", "sub/c.txt"});
		window = MainWindowFixture.open(settings, TestProfiles.load(settings), wc);
		// sub/c.txt is not selected; it appears only once Files From Subdirectories is turned on.
		window.select(new String[] {"a.txt", "b.txt"});
		window.pick("Query", "Change Report");
		MainWindowFixture.dialog("Change Report");
		// Switches the dialog from the working copy to the repository copy before OK.
		MainWindowFixture.click(MainWindowFixture.button("Repository copy (what an update would bring)"));
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		final JTable[] table = new JTable[1];
		MainWindowFixture.waitUntil("report window", new MainWindowFixture.Check() {
			public boolean holds() {
				// The repository-copy report uses a different window title from the working-copy
				// one.
				JFrame frame = showingFrame(Labels.reportTitle());
				table[0] = frame != null ? (JTable) find(frame, JTable.class) : null;
				return table[0] != null && table[0].getRowCount() > 0;
			}
		});
		// b.txt is the same in the working copy, the repository has 1.2; a.txt is equal and left out.
		assertEquals(1, table[0].getRowCount());
		assertEquals("b.txt Changed 1.2 1.1.1.1", cell(table[0], 0, 0) + " " + cell(table[0], 0, 1) + " "
				+ cell(table[0], 0, 2) + " " + cell(table[0], 0, 3));
		assertEquals("Local State", table[0].getColumnName(1));
		// The report only looked at the repository, so the working copy still has the old text.
		assertEquals("same\n", read(new File(wc, "b.txt")));
		// View|Unchanged Files shows the equal a.txt too; Files From Subdirectories the changed sub/c.txt.
		MainWindowFixture.pick(showingFrame(Labels.reportTitle()), "View", "Unchanged Files");
		// Turning on Unchanged Files adds a.txt, which gives two rows.
		waitForRows(table[0], 2);
		MainWindowFixture.pick(showingFrame(Labels.reportTitle()), "View", "Files From Subdirectories");
		// The first toggle stays on, so adding the subdirectory's sub/c.txt gives three rows.
		waitForRows(table[0], 3);
		Set rows = new HashSet();
		for (int i = 0; i < 3; i++) {
			rows.add(cell(table[0], i, 0) + " " + cell(table[0], i, 1));
		}
		assertEquals(new HashSet(Arrays.asList(new String[] {"a.txt Equal", "b.txt Changed", "sub/c.txt Changed"})), rows);
	}

	/**
	 * Needs no window; it sets the two sides of an entry and reads the status after each step.
	 */
	@Test
	public void stateFollowsTheTwoSidesOfTheFile() throws Exception {
		File local = new File(wc, "a.txt");
		// The "copy" folder holds a file with the same content as the checked-out a.txt.
		File same = server.newFolder("copy");
		File clean = new File(same, "a.txt");
		write(clean, "hello\n");
		FileDiffEntry entry = new FileDiffEntry(CacheKey.of("a.txt"), null);
		// With only a local side at revision 1.1, the entry counts as added.
		entry.addFile(local, "1.1");
		assertEquals(StatusNames.ADDED, entry.getStatus());
		// A remote side with the same content makes the entry equal.
		entry.setRemote(clean, "1.1");
		assertEquals(StatusNames.EQUAL, entry.getStatus());
		write(local, "hello\nworld\n");
		// No call follows the write, so the status is taken from the files' current content when
		// it is read.
		assertEquals(StatusNames.CHANGED, entry.getStatus());
		// With remote revision "0" the entry counts as added again, even though both sides are now
		// the same file.
		entry.setRemote(local, "0");
		assertEquals(StatusNames.ADDED, entry.getStatus());
		// Clearing the local side leaves only the remote, and the entry counts as removed.
		entry.setLocal(null, null);
		assertEquals(StatusNames.REMOVED, entry.getStatus());
	}

	/**
	 * Polls until the table has exactly the given number of rows.
	 */
	private static void waitForRows(final JTable table, final int count) throws Exception {
		MainWindowFixture.waitUntil(count + " rows", new MainWindowFixture.Check() {
			public boolean holds() {
				return table.getRowCount() == count;
			}
		});
	}

	/** The text the column shows for the row. */
	private static String cell(final JTable table, final int row, final int column) throws Exception {
		// The array carries the text out of the Runnable that runs on the event dispatch thread.
		final String[] text = new String[1];
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				// Reads the text the cell renderer shows, not the model value, so states such as
				// "Changed" come out as displayed.
				text[0] = ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column))
						.getText();
			}
		});
		return text[0];
	}

	/**
	 * Runs a cvs operation with this test's settings in the given folder and returns the fixture's
	 * success flag.
	 */
	private boolean run(CvsOperation operation, File dir) throws Exception {
		return MainWindowFixture.run(settings, operation, dir);
	}
}
