/*
 * Checks Query|Compare Repository Files... between two tags against a local cvs pserver. setUp
 * writes a pserver profile into a fresh settings folder and imports a.txt and b.txt. It checks
 * them out through the application and tags REL1, commits a.txt and tags REL2, so only a.txt
 * differs between the tags. The first test runs the dialog and the result window, and from that
 * window's File menu the compare window and a change report. The second test passes parsed log
 * text straight to CompareRepositoryTask.compare to check added and removed files. tearDown
 * disposes every window so none carry over to the next test.
 */
package calmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Query|Compare Repository Files... of the main window against Debian's cvs as a local pserver:
 * the files that differ between two tags, compared in the compare window; unchanged files only
 * on demand.
 */
public class CompareRepositoryFilesTest {
	/**
	 * Must match the result window's title exactly, since the test finds the window by it.
	 */
	private static final String TITLE = "Compare Repository Files With Tags 'REL1' and Tag 'REL2'";

	private LocalCvsServer server;
	private File settings;
	private File wc;
	private MainWindowFixture window;

	@Before
	public void setUp() throws Exception {
		server = new LocalCvsServer("tester", "s3cret");
		settings = server.newFolder("settings");
		// Points the settings lookup at the new folder before the profile is written there.
		SettingsFiles.setDirectory(settings);
		TestProfiles.write(settings, "PserverRepository", "local", "tester", "127.0.0.1", server.getPort(),
				server.getRepository(), "s3cret");
		File source = server.newFolder("import");
		MainWindowFixture.write(new File(source, "a.txt"), "a\n");
		MainWindowFixture.write(new File(source, "b.txt"), "b\n");
		// Importing with a vendor and a release tag gives each file revision 1.1.1.1.
		server.cvs(source, new String[] {"import", "-m", "init", "mod", "vendor", "start"});
		File parent = server.newFolder("wcs");
		assertTrue(MainWindowFixture.run(settings, new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc"),
				parent));
		wc = new File(parent, "wc");
		server.cvs(wc, new String[] {"tag", "REL1"});
		// Afterwards a.txt is at 1.2, and the assertions below expect it to read "a.txt second".
		TransactionsTest.commit(settings, wc, "second", new String[] {"a.txt"});
		// REL2 thus marks a.txt at 1.2 and b.txt still at 1.1.1.1.
		server.cvs(wc, new String[] {"tag", "REL2"});
	}

	@After
	public void tearDown() throws Exception {
		if (window != null) {
			window.close();
		}
		// Disposes all windows on the event dispatch thread, including the result, compare and
		// report windows the test opened.
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++) {
					windows[i].dispose();
				}
			}
		});
		server.close();
	}

	@Test
	public void twoTagsComparedShowTheFileThatDiffers() throws Exception {
		window = MainWindowFixture.open(settings, TestProfiles.load(settings), wc);
		window.pick("Query", "Compare Repository Files...");
		MainWindowFixture.dialog("Compare Repository Files...");
		MainWindowFixture.type("Tag", "REL1");
		MainWindowFixture.type("Other Tag", "REL2");
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		final CompareSource[] files = new CompareSource[1];
		MainWindowFixture.waitUntil("compare repository files window", new MainWindowFixture.Check() {
			public boolean holds() {
				JFrame frame = MainWindowFixture.showingFrame(TITLE);
				// The result table is found by its class inside the frame with the expected title.
				files[0] = frame != null ? (CompareSource) MainWindowFixture.find(frame, CompareSource.class) : null;
				return files[0] != null;
			}
		});
		// Only a.txt differs, so b.txt is hidden until unchanged files are asked for.
		assertEquals(1, files[0].getRowCount());
		assertEquals("a.txt", files[0].getValueAt(0, 0));
		// The import tagged the vendor branch revision.
		assertEquals("1.1.1.1", files[0].getValueAt(0, 1));
		assertEquals("1.2", files[0].getValueAt(0, 2));

		// Unchanged files only on demand.
		MainWindowFixture.pick(MainWindowFixture.showingFrame(TITLE), "View", "Unchanged Files");
		// b.txt joins as the second row, marked "unchanged" in column 3.
		MainWindowFixture.waitUntil("unchanged b.txt", new MainWindowFixture.Check() {
			public boolean holds() {
				return files[0].getRowCount() == 2;
			}
		});
		assertEquals("unchanged", files[0].getValueAt(1, 3));

		// Compare shows the file at both tags.
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				// a.txt must be selected before File|Compare.
				files[0].setRowSelectionInterval(0, 0);
			}
		});
		MainWindowFixture.pick(MainWindowFixture.showingFrame(TITLE), "File", "Compare");
		final AppFrame application = window.getFrame().getApplication();
		MainWindowFixture.waitUntil("compare window", new MainWindowFixture.Check() {
			public boolean holds() {
				// Also waits for the right pane's text, since a window can exist before its
				// content is loaded.
				return !application.getDocumentWindows().isEmpty()
						&& ((DocumentWindow) application.getDocumentWindows().get(0)).getView().getRightEditor()
								.getText().length() > 0;
			}
		});
		MergeView view = ((DocumentWindow) application.getDocumentWindows().get(0)).getView();
		// The left pane holds the file at REL1 and the right pane at REL2.
		assertEquals("a\n", view.getLeftEditor().getText());
		assertEquals("a.txt second\n", view.getRightEditor().getText());

		// Change Report shows the file from one tag to the other, with its changes line by line.
		MainWindowFixture.pick(MainWindowFixture.showingFrame(TITLE), "File", "Change Report");
		final JTable[] report = new JTable[1];
		MainWindowFixture.waitUntil("change report window", new MainWindowFixture.Check() {
			public boolean holds() {
				JFrame frame = MainWindowFixture.showingFrame(CompareMessages2.getChangeReportTitle());
				report[0] = frame != null ? (JTable) MainWindowFixture.find(frame, JTable.class) : null;
				return report[0] != null && report[0].getRowCount() > 0;
			}
		});
		assertEquals(1, report[0].getRowCount());
		assertEquals("a.txt", ((Revision) report[0].getValueAt(0, 0)).getDisplayText());
		// The report heads column 2 with the first tag's name.
		assertEquals("REL1", report[0].getColumnName(2));
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				report[0].setRowSelectionInterval(0, 0);
			}
		});
		// A one-line hunk replacing the REL1 text with the REL2 text.
		assertEquals("@@ -1 +1 @@\n-a\n+a.txt second\n", ((JTextArea) MainWindowFixture.find(
				MainWindowFixture.showingFrame(CompareMessages2.getChangeReportTitle()), JTextArea.class)).getText());
	}

	@Test
	public void aFileIsAddedOrRemovedWhereOneTagHasNoLiveRevision() throws Exception {
		// gone.txt lies in the Attic: REL1 names 1.1 and the head 1.2 is dead. new.txt has a live
		// 1.1 and no symbolic names.
		List logs = LogWindowTest.parse(new String[] {
				"RCS file: /repo/mod/Attic/gone.txt,v", "head: 1.2", "symbolic names:", "\tREL1: 1.1",
				"description:", "----------------------------", "revision 1.2",
				"date: 2020/01/02 10:00:00;  author: ann;  state: dead;  lines: +0 -0", "removed",
				"----------------------------", "revision 1.1", "date: 2020/01/01 10:00:00;  author: ann;  state: Exp;",
				"first", "=============================================================================", "",
				"RCS file: /repo/mod/new.txt,v", "head: 1.1", "symbolic names:", "description:",
				"----------------------------", "revision 1.1", "date: 2020/01/02 10:00:00;  author: ann;  state: Exp;",
				"added", "============================================================================="});
		// With REL1 and a null second tag the result has two entries: gone.txt as removed and
		// new.txt as added.
		List changes = CompareRepositoryTask.compare(logs, CacheKey.of("mod"), "REL1", null);
		assertEquals(2, changes.size());
		RevisionChange gone = (RevisionChange) changes.get(0);
		// Paths are given relative to the module, without the Attic folder.
		assertEquals("gone.txt", gone.getFile().getPath());
		assertEquals(EntryKind.removed, gone.getKind());
		RevisionChange added = (RevisionChange) changes.get(1);
		assertEquals("new.txt", added.getFile().getPath());
		assertEquals(EntryKind.added, added.getKind());
		// The added file carries its only revision, 1.1, as the new revision.
		assertEquals("1.1", added.getNewRevision());
		// A tag that no file has gives nothing to compare.
		assertTrue(CompareRepositoryTask.compare(logs, CacheKey.of("mod"), "NONE", "NONE").isEmpty());
	}
}
