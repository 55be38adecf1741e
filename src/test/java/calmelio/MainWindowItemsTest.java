/*
 * Drives the main window's menu items against a real repository. Before each test, checkOut starts
 * a local CVS pserver, imports module "mod" and checks it out as "wc". Each test then opens the
 * window on a working copy, picks items through the menus, and reads the file table or the
 * selection on the Swing event thread. When an item starts background work, the test polls a file
 * or a table cell until it shows the result. Every test shares the server, the settings and the
 * parent directory made in checkOut, and stop tears them down in reverse order.
 */
package calmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static calmelio.MainWindowFixture.change;
import static calmelio.MainWindowFixture.read;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The main window's View and Edit items on a working copy of module "mod" (a.txt, sub/b.txt)
 * checked out from the test's local pserver, picked through the menus as a user does.
 */
public class MainWindowItemsTest {
	private LocalCvsServer server;
	private File settings;
	/**
	 * Directory that holds "wc"; some tests check out further copies ("other", "co", "sshwc")
	 * beside it.
	 */
	private File parent;
	/**
	 * Stays null until a test opens the window, which is why stop checks it.
	 */
	private MainWindowFixture window;

	@Before
	public void checkOut() throws Exception {
		server = new LocalCvsServer("tester", "s3cret");
		settings = MainWindowFixture.settings(server);
		// The array pairs each path with its content; importAndCheckout returns a file inside the
		// checkout, so its parent is the directory where "wc" lives.
		parent = MainWindowFixture.importAndCheckout(server, settings, new String[] {"a.txt", "hello\n", "sub/b.txt", "b\n"})
				.getParentFile();
	}

	@After
	public void stop() throws Exception {
		// A test that fails before opening the window leaves this null.
		if (window != null) {
			window.close();
		}
		server.close();
	}

	@Test
	public void viewItemsListFilesFromSubdirectoriesAndHideUnchangedOnes() throws Exception {
		File wc = new File(parent, "wc");
		// Only sub/b.txt is modified, so a.txt stays an unchanged file.
		change(new File(wc, "sub/b.txt"), "changed\n");
		window = MainWindowFixture.open(settings, wc);
		// Trace: at first only top-level files are listed, so [a.txt]. Adding subdirectories gives
		// both files. Hiding unchanged files drops a.txt. Dropping subdirectories again leaves
		// nothing, because the only top-level file is unchanged.
		assertEquals("[a.txt]", list());
		window.pick("View", "Files From Subdirectories");
		assertEquals("[a.txt, sub/b.txt]", list());
		window.pick("View", "Unchanged Files");
		assertEquals("[sub/b.txt]", list());
		window.pick("View", "Files From Subdirectories");
		assertEquals("[]", list());
	}

	@Test
	public void editItemsGoToAFileByNameAndSelectTheDirectoryOfTheSelection() throws Exception {
		window = MainWindowFixture.open(settings, new File(parent, "wc"));
		window.pick("Edit", "Goto File...");
		// Typing only "b" is enough for the dialog to find sub/b.txt; selection() reports it as
		// directory "sub" with file [b.txt].
		MainWindowFixture.type("File name", "b");
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		MainWindowFixture.closed("Goto File");
		assertEquals("sub [b.txt]", selection());
		window.pick("Edit", "Goto File...");
		// The pattern "a?t" still reaches a.txt, and the selected directory goes back to "wc".
		MainWindowFixture.type("File name", "a?t");
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		MainWindowFixture.closed("Goto File");
		assertEquals("wc [a.txt]", selection());
		window.pick("View", "Files From Subdirectories");
		// With subdirectories listed, b.txt can be selected while "wc" is the current node; Select
		// Directory then moves to "sub" with no files selected.
		window.select(new String[] {"b.txt"});
		window.pick("Edit", "Select Directory");
		assertEquals("sub []", selection());
	}

	@Test
	public void selectChangedFilesSelectsTheModifiedListedFiles() throws Exception {
		File wc = new File(parent, "wc");
		change(new File(wc, "sub/b.txt"), "changed\n");
		window = MainWindowFixture.open(settings, wc);
		window.pick("View", "Files From Subdirectories");
		window.pick("Edit", "Select Changed Files");
		// Only the modified b.txt is selected, while the selected node stays "wc" even though the
		// file lies in "sub".
		assertEquals("wc [b.txt]", selection());
	}

	@Test
	public void updateToGetsTheTaggedRevisionOfAChangedFile() throws Exception {
		File wc = new File(parent, "wc");
		change(new File(wc, "a.txt"), "hello\nagain\n");
		// The commit adds "again" as a new revision, and the local edit then adds "top" on top of
		// it.
		assertTrue(run(CommitCommand2.ofSingle(CvsPathRoot.DEFAULT), wc));
		change(new File(wc, "a.txt"), "top\nhello\nagain\n");
		window = MainWindowFixture.open(settings, wc);
		window.select(new String[] {"a.txt"});
		window.pick("Modify", "Update To...");
		MainWindowFixture.type("Kind of revision to get", "start");
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		final File entries = new File(wc, "CVS/Entries");
		// Update To runs in the background, so the test polls CVS/Entries until a.txt's line names
		// revision 1.1.1.1.
		MainWindowFixture.waitUntil("a.txt at the tag", new MainWindowFixture.Check() {
			public boolean holds() {
				return read(entries).indexOf("/a.txt/1.1.1.1/") >= 0;
			}
		});
		// A sticky tag entry "Tstart" is written for the tag. The merge keeps the local "top" line
		// and drops "again", which the tagged revision lacks.
		assertTrue(read(entries), read(entries).indexOf("/Tstart") > 0);
		assertEquals("top\nhello\n", read(new File(wc, "a.txt")));
	}

	@Test
	public void updateToReadsTheShownRemoteStatesAgain() throws Exception {
		// A second checkout "other" commits "world" to the server, so "wc" falls behind while
		// holding its own local edit.
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "other"), parent));
		change(new File(parent, "other/a.txt"), "hello\nworld\n");
		assertTrue(run(CommitCommand2.ofSingle(CvsPathRoot.DEFAULT), new File(parent, "other")));
		change(new File(parent, "wc/a.txt"), "top\nhello\n");
		window = MainWindowFixture.open(settings, new File(parent, "wc"));
		window.select(new String[] {"a.txt"});
		window.pick("Query", "Refresh Remote State");
		// Column 4 of the table holds the state label; the refresh has to show that a patch is
		// needed before Update To is picked.
		waitForState("a.txt", RevisionId.NEEDS_PATCH);
		window.pick("Modify", "Update To...");
		// Accepting the dialog unchanged updates to the newest revision, merging "world" under the
		// local "top" line.
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		waitForState("a.txt", RevisionId.UP_TO_DATE);
		assertEquals("top\nhello\nworld\n", read(new File(parent, "wc/a.txt")));
	}

	@Test
	public void refreshReadsTheRemoteStateOfTheWholeProjectToo() throws Exception {
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "other"), parent));
		// Only the file in the subdirectory changes on the server, so the refresh must reach past
		// the top level to see it.
		change(new File(parent, "other/sub/b.txt"), "b\nmore\n");
		assertTrue(run(CommitCommand2.ofSingle(CvsPathRoot.DEFAULT), new File(parent, "other")));
		window = MainWindowFixture.open(settings, new File(parent, "wc"));
		window.pick("View", "Refresh");
		MainWindowFixture.dialog("Refresh");
		MainWindowFixture.click(MainWindowFixture.button("Whole project"));
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		MainWindowFixture.closed("Refresh");
		window.pick("View", "Files From Subdirectories");
		waitForState("b.txt", RevisionId.NEEDS_PATCH);
		// a.txt, unchanged on the server, must still read as up to date after the whole-project
		// refresh.
		assertEquals(RevisionId.UP_TO_DATE.getLabel(), window.valueOf("a.txt", 4));
	}

	@Test
	public void checkOutScansTheFilesIntoTheProjectCache() throws Exception {
		window = MainWindowFixture.open(settings, new File(parent, "wc"));
		window.pick("Project", "Check Out...");
		MainWindowFixture.type("Module", "mod");
		MainWindowFixture.type("Into folder", parent.getPath());
		MainWindowFixture.type("New folder name (empty: module)", "co");
		MainWindowFixture.click(MainWindowFixture.button("OK"));
		MainWindowFixture.closed("Check Out");
		// The list is filled inside the polling check and read after it returns.
		final List entries = new ArrayList();
		MainWindowFixture.waitUntil("the cache of co", new MainWindowFixture.Check() {
			public boolean holds() {
				Workspace project = window.getFrame().getWorkspace();
				// The check holds only once the window has switched its workspace to the new
				// checkout "co".
				if (project == null || !project.getRootFile().getName().equals("co")) {
					return false;
				}
				// Cleared on every poll, so a retry does not pile entries from earlier passes.
				entries.clear();
				try {
					project.getCache().getDirectory().forEachEntry(CacheKey.ROOT, new CacheEntryConsumer() {
						public void accept(CacheEntry2 entry, Event event) {
							entries.add(entry.getId() + " " + ((RevisionTag) entry.getRevisions().iterator().next()).getRevision());
						}
					}, ProgressContext.getDefault());
				} catch (IOException e) {
					// holds() can throw no checked exception, so an IOException is wrapped.
					throw new RuntimeException(e);
				}
				return entries.size() == 2;
			}
		});
		assertEquals("[/a.txt 1.1.1.1, /sub/b.txt 1.1.1.1]", entries.toString());
	}

	@Test
	public void theOutputTellsWhenTheSshConnectionOpensAndCloses() throws Exception {
		// Opens the repository to all users so the ssh login can read and write it; exit status 0
		// means chmod succeeded.
		assertEquals(0, new ProcessBuilder(new String[] {"chmod", "-R", "a+rwX", server.getRepository()})
				.start().waitFor());
		SshTestServer sshd = new SshTestServer();
		try {
			// Writes an ssh profile for the same repository, so the checkout and the refresh go
			// over ssh instead of the pserver.
			TestProfiles.write(settings, "SSH2Repository", "local ssh", SshTestServer.USER, "localhost",
					sshd.getPort(), server.getRepository(), SshTestServer.PASSWORD);
			assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "sshwc"), parent));
			window = MainWindowFixture.open(settings, new File(parent, "sshwc"));
			// Registers a handler that writes connection events into the output console read
			// below.
			CacheEntry.addObserver(new ConnectionHandler(new MainWindow(), window.getFrame().getApplication()));
			window.select(new String[] {"a.txt"});
			window.pick("Query", "Refresh Remote State");
			MainWindowFixture.waitUntil("connection opened and closed", new MainWindowFixture.Check() {
				public boolean holds() {
					String output = output(window.getFrame());
					int open = output.indexOf("The ssh connection is open.");
					// The closed message must appear after the open message, not merely somewhere
					// in the output.
					return open >= 0 && output.indexOf("The ssh connection is closed.", open) > 0;
				}
			});
		} finally {
			// Stops the ssh server even when the test fails.
			sshd.close();
		}
	}

	/** The text of the output console of the window. */
	private static String output(java.awt.Container container) {
		java.awt.Component[] children = container.getComponents();
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof javax.swing.JTextArea && !((javax.swing.JTextArea) children[i]).isEditable()) {
				text.append(((javax.swing.JTextArea) children[i]).getText());
			} else if (children[i] instanceof java.awt.Container) {
				text.append(output((java.awt.Container) children[i]));
			}
		}
		return text.toString();
	}

	/**
	 * Polls column 4 of the row for the name until it shows the state's label, wrapping checked
	 * exceptions for holds().
	 */
	private void waitForState(final String name, final RevisionId state) throws Exception {
		MainWindowFixture.waitUntil(name + " " + state.getLabel(), new MainWindowFixture.Check() {
			public boolean holds() {
				try {
					return state.getLabel().equals(window.valueOf(name, 4));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	/** The selected directory and the selected files. */
	private String selection() throws Exception {
		// A one-element array carries the text out of the Runnable; the result reads like "sub
		// [b.txt]".
		final String[] text = new String[1];
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				List names = new ArrayList();
				for (Iterator it = window.files().getSelectedFiles().iterator(); it.hasNext();) {
					names.add(((FileEntry) it.next()).getName());
				}
				text[0] = window.files().getSelectedNode().getName() + " " + names;
			}
		});
		return text[0];
	}

	/** The names the file table lists, once the last pick has run. */
	private String list() throws Exception {
		// Reads column 0 of every row on the event thread, so the table is not read while it is
		// being changed.
		final List names = new ArrayList();
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				for (int i = 0; i < window.files().getRowCount(); i++) {
					names.add(window.files().getValueAt(i, 0));
				}
			}
		});
		return names.toString();
	}

	/**
	 * Runs a CVS operation outside the window with the test's settings, in the directory given,
	 * and returns whether it succeeded.
	 */
	private boolean run(CvsOperation operation, File dir) throws Exception {
		return MainWindowFixture.run(settings, operation, dir);
	}
}
