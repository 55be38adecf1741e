/*
 * Runs the main window against a local CVS server to test creating and applying patches. setUp
 * imports a module of three files and checks it out three times: "wc" gets the edits, while
 * "clean" and "clean2" stay untouched as targets. The first test builds a patch from wc through
 * the Change Report and checks its headers and the overwrite question. It then applies that patch
 * to clean with the external patch command and to clean2 with Apply Patch, and compares the
 * results with wc. The second test checks that a patch whose context does not match a.txt is
 * refused and leaves the file unchanged.
 */
package calmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static calmelio.MainWindowFixture.find;
import static calmelio.MainWindowFixture.showingFrame;
import static calmelio.MainWindowFixture.change;
import static calmelio.MainWindowFixture.read;
import static calmelio.MainWindowFixture.write;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * File|Create Patch... of the Change Report and Modify|Apply Patch... of the main window on a
 * working copy of
 * Debian's cvs as a local pserver.
 */
public class PatchTest {
	/**
	 * Shared by all three checkouts and closed last in tearDown, after the window.
	 */
	private LocalCvsServer server;
	private File settings;
	private File parent;
	private MainWindowFixture window;

	@Before
	public void setUp() throws Exception {
		server = new LocalCvsServer("tester", "s3cret");
		settings = MainWindowFixture.settings(server);
		MainWindowFixture.cvsImport(server, new String[] {"a.txt", "one\ntwo\nthree\nfour\nfive\nsix\nseven\neight\n",
				"b.txt", "b\n", "sub/s.txt", "s\n"});
		parent = server.newFolder("wcs");
		// All three copies come from the same module "mod", so each starts at the same revisions.
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc"), parent));
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "clean"), parent));
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "clean2"), parent));
	}

	@After
	public void tearDown() throws Exception {
		// Null when a test fails before open has assigned a window.
		if (window != null) {
			window.close();
		}
		if (server != null) {
			server.close();
		}
	}

	@Test
	public void patchOfAChangedAnAddedAndARemovedFileAppliesBackToACleanCopy() throws Exception {
		File wc = new File(parent, "wc");
		File a = new File(wc, "a.txt");
		change(a, "one\n2\nthree\nfour\nfive\nsix\nseven\n8\n9\n");
		write(new File(wc, "c.txt"), "c\n");
		server.cvs(wc, new String[] {"add", "c.txt"});
		assertTrue(new File(wc, "b.txt").delete());
		server.cvs(wc, new String[] {"remove", "b.txt"});
		change(new File(wc, "sub/s.txt"), "s\nmore\n");
		// Waits until a.txt shows as Modified, so the selection below sees the local edits.
		open(wc, "a.txt", "Modified");
		// sub/s.txt is left out on purpose: the report lists these 3 rows, and s.txt arrives later
		// through Files From Subdirectories as the fourth.
		window.select(new String[] {"a.txt", "b.txt", "c.txt"});
		createPatchInChangeReport(3);
		final File patch = new File(parent, "changes.diff");
		choose("Save Patch File", patch);
		MainWindowFixture.waitUntil("the patch written", new MainWindowFixture.Check() {
			public boolean holds() {
				// A nonempty file alone is not enough, so the test also waits until the frame
				// reports idle.
				return window.getFrame().isIdle() && patch.length() > 0;
			}
		});
		String text = read(patch);
		assertTrue(text, text.indexOf("--- a.txt\t(revision 1.1.1.1)\n") >= 0);
		// The added c.txt has no repository revision, so its header reads revision 0.
		assertTrue(text, text.indexOf("--- c.txt\t(revision 0)\n") >= 0);
		assertTrue(text, text.indexOf("--- sub/s.txt\t(revision 1.1.1.1)\n") >= 0);
		// Created again on the same file, it asks before overwriting it.
		MainWindowFixture.pick(showingFrame(Labels.title()), "File", "Create Patch...");
		choose("Save Patch File", patch);
		MainWindowFixture.waitUntil("overwrite question", new MainWindowFixture.Check() {
			public boolean holds() {
				Window dialog = MainWindowFixture.showingDialog("Save Patch File");
				return dialog != null && MainWindowFixture.text(dialog).indexOf("already exists") >= 0;
			}
		});
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getCancelText()));
		MainWindowFixture.closed("Save Patch File");

		// Debian's patch applies it to a clean checkout.
		File clean = new File(parent, "clean");
		// -p0 keeps paths such as sub/s.txt exactly as written, and -E deletes files that end up
		// empty, which is how b.txt disappears.
		Process process = new ProcessBuilder(new String[] {"patch", "-p0", "-E", "-i", patch.getPath()})
				.directory(clean).redirectErrorStream(true).start();
		// Exit status 0 means every hunk applied.
		assertEquals(0, process.waitFor());
		assertEquals(read(a), read(new File(clean, "a.txt")));
		assertEquals("c\n", read(new File(clean, "c.txt")));
		assertFalse(new File(clean, "b.txt").exists());
		assertEquals("s\nmore\n", read(new File(clean, "sub/s.txt")));

		// So does Apply Patch, on the files it preselects.
		window.close();
		File clean2 = new File(parent, "clean2");
		open(clean2, "a.txt", "Unchanged");
		window.pick("Modify", "Apply Patch...");
		choose("Apply Patch", patch);
		MainWindowFixture.dialog("Apply Patch");
		MainWindowFixture.click(MainWindowFixture.button("Finish"));
		final File b = new File(clean2, "b.txt");
		// The removal of b.txt is the last effect awaited before the file contents are compared.
		MainWindowFixture.waitUntil("b.txt removed", new MainWindowFixture.Check() {
			public boolean holds() {
				return !b.exists();
			}
		});
		assertEquals(read(a), read(new File(clean2, "a.txt")));
		assertEquals("c\n", read(new File(clean2, "c.txt")));
		assertEquals("s\nmore\n", read(new File(clean2, "sub/s.txt")));
	}

	@Test
	public void patchOfAnotherFilesTextIsRefused() throws Exception {
		File wc = new File(parent, "wc");
		File patch = new File(parent, "other.patch");
		write(patch, "--- a.txt\n+++ a.txt\n@@ -1,2 +1,2 @@\n-other\n+text\n two\n");
		open(wc, "a.txt", "Unchanged");
		window.pick("Modify", "Apply Patch...");
		choose("Apply Patch", patch);
		MainWindowFixture.dialog("Apply Patch");
		// The file is listed, but not chosen to be patched.
		MainWindowFixture.click(MainWindowFixture.button("Finish"));
		// Pressing Finish while the listed file is still unchecked gives this message instead of
		// patching.
		assertTrue(MainWindowFixture.dialog("Select Files to Patch").indexOf("You need to select at least one file to be patched.") >= 0);
		MainWindowFixture.click(MainWindowFixture.button("OK"));
		MainWindowFixture.closed("Select Files to Patch");
		// Chosen all the same, it is not patched: the error is shown.
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++) {
					// Clicks the first cell of every showing table with exactly one row, which
					// checks the one listed file; the 2-pixel offset keeps the click inside the
					// cell.
					JTable table = windows[i].isShowing() ? (JTable) find(windows[i], JTable.class) : null;
					if (table != null && table.getRowCount() == 1) {
						Rectangle cell = table.getCellRect(0, 0, true);
						table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
								InputEvent.BUTTON1_MASK, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
					}
				}
			}
		});
		MainWindowFixture.click(MainWindowFixture.button("Finish"));
		// The apply fails on the mismatched line, and a.txt keeps its imported text.
		assertTrue(MainWindowFixture.dialog("I/O Error").indexOf("Unexpected line content") >= 0);
		assertEquals("one\ntwo\nthree\nfour\nfive\nsix\nseven\neight\n", read(new File(wc, "a.txt")));
	}

	/**
	 * Query|Change Report on the selection, then its File|Create Patch... on all of its rows and
	 * the row that View|Files From Subdirectories adds.
	 */
	private void createPatchInChangeReport(final int rows) throws Exception {
		window.pick("Query", "Change Report");
		MainWindowFixture.dialog("Change Report");
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		// A one-element array lets the anonymous Check pass the found frame back to this method.
		final JFrame[] report = new JFrame[1];
		MainWindowFixture.waitUntil("report window", new MainWindowFixture.Check() {
			public boolean holds() {
				report[0] = showingFrame(Labels.title());
				JTable table = report[0] != null ? (JTable) find(report[0], JTable.class) : null;
				return table != null && table.getRowCount() == rows;
			}
		});
		MainWindowFixture.pick(report[0], "View", "Files From Subdirectories");
		MainWindowFixture.waitUntil("the row of sub/s.txt", new MainWindowFixture.Check() {
			public boolean holds() {
				JTable table = (JTable) find(report[0], JTable.class);
				// rows + 1 appears once sub/s.txt is added; selecting 0 through rows inclusive
				// covers every row.
				if (table.getRowCount() == rows + 1) {
					table.setRowSelectionInterval(0, rows);
					return true;
				}
				return false;
			}
		});
		MainWindowFixture.pick(report[0], "File", "Create Patch...");
	}

	private void open(File wc, String name, String status) throws Exception {
		window = MainWindowFixture.open(settings, wc);
		window.waitForStatus(name, status);
	}

	/** Chooses the file in the file chooser of the dialog with the title. */
	private static void choose(String title, final File file) throws Exception {
		MainWindowFixture.dialog(title);
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++) {
					// Every showing chooser gets the file and is approved, so this relies on a
					// single chooser being open.
					JFileChooser chooser = windows[i].isShowing() ? (JFileChooser) find(windows[i], JFileChooser.class) : null;
					if (chooser != null) {
						chooser.setSelectedFile(file);
						chooser.approveSelection();
					}
				}
			}
		});
	}

	private boolean run(CvsOperation operation, File dir) throws Exception {
		return MainWindowFixture.run(settings, operation, dir);
	}
}
