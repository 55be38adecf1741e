/*
 * Drives the main window's repository query windows end to end against a cvs pserver started for
 * each test. setUp imports three files into module mod, checks the module out as wc, then removes
 * and commits gone.txt so the repository holds one dead revision. It then points both CVS/Root
 * files at the pserver. Each test opens the main window on that working copy through
 * MainWindowFixture, picks menus, and waits on Swing state with waitUntil or reads it inside
 * onEdt. The private helpers open the file list and flatten table and tree rows into strings that
 * assertEquals can compare; tearDown hands the window and server to MainWindowFixture.
 */
package calmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static calmelio.MainWindowFixture.find;
import static calmelio.MainWindowFixture.showingDialog;
import static calmelio.MainWindowFixture.showingFrame;
import static calmelio.MainWindowFixture.write;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTree;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The repository windows of the main window against Debian's cvs as a local pserver: Query|List
 * Repository Files (removed files too), Select Local File on a file that has no local copy, and
 * Tag/Branch|Tag Browser, and the Repository Browser of Project|Check Out....
 */
public class RepositoryQueriesTest {
	private LocalCvsServer server;
	private File settings;
	private File wc;
	/**
	 * Left unset by setUp; each test sets it, directly or through openList, before tearDown hands
	 * it to MainWindowFixture.tearDown.
	 */
	private MainWindowFixture window;

	@Before
	public void setUp() throws Exception {
		server = new LocalCvsServer("tester", "s3cret");
		settings = MainWindowFixture.settings(server);
		// The array pairs each path with its content, so a.txt, gone.txt and sub/b.txt reach the
		// repository as revision 1.1.
		MainWindowFixture.cvsImport(server, new String[] {"a.txt", "hello\n", "gone.txt", "gone\n", "sub/b.txt", "b\n"});
		File parent = server.newFolder("wcs");
		// The -d option checks mod out into a folder named wc under parent, which is why the next
		// line builds the working copy from those two names.
		server.cvs(parent, new String[] {"checkout", "-d", "wc", "mod"});
		wc = new File(parent, "wc");
		// remove -f deletes the local file before scheduling its removal; the commit then makes
		// revision 1.2 of gone.txt dead, which the file list later reports as "gone.txt 1.2 dead".
		server.cvs(wc, new String[] {"remove", "-f", "gone.txt"});
		server.cvs(wc, new String[] {"commit", "-m", "gone", "gone.txt"});
		// The working copy reaches the repository through the pserver, as the profile does.
		String root = ":pserver:tester@127.0.0.1:" + server.getPort() + server.getRepository() + "\n";
		// The subdirectory has a CVS/Root of its own, so both files must be rewritten or sub would
		// keep the root written by the checkout.
		write(new File(wc, "CVS/Root"), root);
		write(new File(wc, "sub/CVS/Root"), root);
	}

	@After
	public void tearDown() throws Exception {
		MainWindowFixture.tearDown(window, server);
	}

	/**
	 * rows(list) joins name, revision and state, so the removed file shows up with its dead
	 * revision while sub/b.txt is missing until the view option is turned on.
	 */
	@Test
	public void listRepositoryFilesShowsRemovedFilesAndThoseOfSubdirectories() throws Exception {
		final FileListWindow list = openList();
		assertEquals("[a.txt 1.1 alive, gone.txt 1.2 dead]", rows(list));
		MainWindowFixture.pick(list, "View", "Files From Subdirectories");
		// Turning on the subdirectory view reloads the list in the background, so the test polls
		// until the third row (sub/b.txt) has arrived.
		MainWindowFixture.waitUntil("files of sub", new MainWindowFixture.Check() {
			public boolean holds() {
				return list.getModel().getRowCount() == 3;
			}
		});
		// Column 1 holds the directory of a row; the subdirectory file sorts last, at index 2.
		assertEquals("sub", list.getModel().getValueAt(2, 1));
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				list.getSearchField().setText("b.");
			}
		});
		assertEquals("[b.txt 1.1 alive]", rows(list));
		// Log of the listed file opens the log window.
		select(list, 0);
		// After filtering on "b.", row 0 is b.txt, so Log opens the window titled with that name.
		MainWindowFixture.pick(list, "Selection", "Log");
		MainWindowFixture.waitUntil("log window", new MainWindowFixture.Check() {
			public boolean holds() {
				return showingFrame("Log: b.txt") != null;
			}
		});
	}

	@Test
	public void selectInProjectFindsNoLocalFileOfARemovedFile() throws Exception {
		FileListWindow list = openList();
		// Row 1 is gone.txt, whose working file was deleted by cvs remove, so no local file exists
		// for it and a message dialog appears instead.
		select(list, 1);
		MainWindowFixture.pick(list, "Selection", "Select Local File");
		assertTrue(MainWindowFixture.dialog("Select Local File").indexOf("Could not find a corresponding local file.") >= 0);
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		// Row 0 is a.txt, which exists in the working copy; the main window updates its selection
		// later, hence the wait for exactly one selected entry named a.txt.
		select(list, 0);
		MainWindowFixture.pick(list, "Selection", "Select Local File");
		MainWindowFixture.waitUntil("a.txt selected", new MainWindowFixture.Check() {
			public boolean holds() {
				return window.files().getSelectedFiles().size() == 1
						&& ((FileEntry) window.files().getSelectedFiles().iterator().next()).getName().equals("a.txt");
			}
		});
	}

	@Test
	public void tagBrowserShowsBranchesAndTagsWithTheProblemsOfTheirStructure() throws Exception {
		// REL is a plain tag and BR a branch on a.txt; MIXED is a branch on a.txt but a plain tag
		// on sub/b.txt, the conflict the browser must report.
		server.cvs(wc, new String[] {"tag", "REL", "a.txt"});
		server.cvs(wc, new String[] {"tag", "-b", "BR", "a.txt"});
		server.cvs(wc, new String[] {"tag", "-b", "MIXED", "a.txt"});
		server.cvs(wc, new String[] {"tag", "MIXED", "sub/b.txt"});
		window = MainWindowFixture.open(settings, wc);
		window.pick("Tag/Branch", "Tag Browser...");
		String text = MainWindowFixture.dialog("Tag Browser");
		assertTrue(text, text.indexOf("MIXED is a branch in some files and a tag in others.") >= 0);
		// Each row is flattened from four columns: name, kind, revision and status.
		final List rows = new ArrayList();
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				JTable table = (JTable) find(showingDialog("Tag Browser"), JTable.class);
				for (int i = 0; i < table.getRowCount(); i++) {
					rows.add(table.getValueAt(i, 0) + " " + table.getValueAt(i, 1) + " " + table.getValueAt(i, 2)
							+ " " + table.getValueAt(i, 3));
				}
			}
		});
		assertEquals("[BR Branch 1.1.1.1.2 OK, MIXED Branch 1.1.1.1.4 Also a tag, vendor Vendor Branch 1.1.1 OK, "
				+ "MIXED Tag 1.1.1.1 Also a branch, REL Tag 1.1.1.1 OK, start Tag 1.1.1.1 OK]", rows.toString());
	}

	@Test
	public void browseButtonOfTheAddTagFieldOffersOnlyTagsAndFillsThePickedOne() throws Exception {
		server.cvs(wc, new String[] {"tag", "REL", "a.txt"});
		server.cvs(wc, new String[] {"tag", "-b", "BR", "a.txt"});
		window = MainWindowFixture.open(settings, wc);
		window.select(new String[] {"a.txt"});
		window.pick("Tag/Branch", "Add Tag...");
		MainWindowFixture.dialog("Add Tag");
		// The "..." button beside the tag field opens the Tag Browser as a picker.
		MainWindowFixture.click(MainWindowFixture.button("..."));
		MainWindowFixture.dialog("Tag Browser");
		final List names = new ArrayList();
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				JTable table = (JTable) find(showingDialog("Tag Browser"), JTable.class);
				for (int i = 0; i < table.getRowCount(); i++) {
					names.add(table.getValueAt(i, 0));
				}
				// The REL row index is taken from the names just collected, inside the same EDT
				// run, so it matches the table's current order.
				table.setRowSelectionInterval(names.indexOf("REL"), names.indexOf("REL"));
			}
		});
		// Only tags are listed: the branch BR and the vendor branch are left out.
		assertEquals("[REL, start]", names.toString());
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		MainWindowFixture.closed("Tag Browser");
		String text = MainWindowFixture.dialog("Add Tag");
		assertTrue(text, text.indexOf("REL") >= 0);
	}

	@Test
	public void addTagOnASubdirectoryTagsItsFiles() throws Exception {
		window = MainWindowFixture.open(settings, wc);
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				// The node selected when the window opens is the project root; its children carry
				// the directories, and the one named sub is selected so Add Tag acts on that
				// directory.
				List children = window.files().getSelectedNode().getChildren();
				for (int i = 0; i < children.size(); i++) {
					BranchRef directory = ((ProjectNode) children.get(i)).getDirectory();
					if (directory.getName().equals("sub")) {
						window.files().select(directory);
					}
				}
			}
		});
		window.pick("Tag/Branch", "Add Tag...");
		MainWindowFixture.dialog("Add Tag");
		MainWindowFixture.type("Tag", "SUBTAG");
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		// Tagging runs in the background, so cvs status -v is polled until SUBTAG appears; a
		// failing cvs call just counts as not yet.
		MainWindowFixture.waitUntil("sub/b.txt tagged", new MainWindowFixture.Check() {
			public boolean holds() {
				try {
					return server.cvs(wc, new String[] {"status", "-v", "sub/b.txt"}).indexOf("SUBTAG") >= 0;
				} catch (Exception e) {
					return false;
				}
			}
		});
		// a.txt lives in the parent directory, so it must stay untagged.
		assertTrue(server.cvs(wc, new String[] {"status", "-v", "a.txt"}).indexOf("SUBTAG") < 0);
	}

	@Test
	public void repositoryBrowserListsTheModulesAndFillsTheCheckOutModule() throws Exception {
		window = MainWindowFixture.open(settings, wc);
		window.pick("Project", "Check Out...");
		MainWindowFixture.dialog("Check Out");
		MainWindowFixture.click(MainWindowFixture.button("..."));
		// A one-element array lets the anonymous Check hand the tree it found back to the test.
		final JTree[] tree = new JTree[1];
		MainWindowFixture.waitUntil("modules listed", new MainWindowFixture.Check() {
			public boolean holds() {
				Window dialog = showingDialog("Repository Browser");
				tree[0] = dialog != null ? (JTree) find(dialog, JTree.class) : null;
				// The two top-level rows are the repository's CVSROOT and the imported module mod.
				return tree[0] != null && tree[0].getRowCount() == 2;
			}
		});
		assertEquals("[CVSROOT, mod]", rows(tree[0]));
		// The directories of a module are listed when its node is expanded.
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				// Row 1 is mod; its subdirectories are fetched when it expands, so the test waits
				// for the third row to appear.
				tree[0].expandRow(1);
			}
		});
		MainWindowFixture.waitUntil("sub listed", new MainWindowFixture.Check() {
			public boolean holds() {
				return tree[0].getRowCount() == 3;
			}
		});
		assertEquals("[CVSROOT, mod, sub]", rows(tree[0]));
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				// A MOUSE_CLICKED event with a click count of 2, dispatched inside the bounds of
				// row 2 (sub), acts as a double click that takes the module and closes the
				// browser.
				tree[0].setSelectionRow(2);
				java.awt.Rectangle row = tree[0].getRowBounds(2);
				tree[0].dispatchEvent(new MouseEvent(tree[0], MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
						row.x + 2, row.y + 2, 2, false));
			}
		});
		MainWindowFixture.closed("Repository Browser");
		String text = MainWindowFixture.dialog("Check Out");
		// The Check Out dialog now names the module path of the picked node, mod/sub.
		assertTrue(text, text.indexOf("mod/sub") >= 0);
	}

	/**
	 * Only visible rows count, so collapsed nodes contribute nothing; each row is reduced to the
	 * string of its last path component.
	 */
	private static String rows(JTree tree) throws Exception {
		List rows = new ArrayList();
		for (int i = 0; i < tree.getRowCount(); i++) {
			rows.add(tree.getPathForRow(i).getLastPathComponent().toString());
		}
		return rows.toString();
	}

	/** Picks Query|List Repository Files... on the project's root; returns the window once it lists. */
	private FileListWindow openList() throws Exception {
		window = MainWindowFixture.open(settings, wc);
		window.pick("Query", "List Repository Files...");
		final FileListWindow[] list = new FileListWindow[1];
		MainWindowFixture.waitUntil("files listed", new MainWindowFixture.Check() {
			public boolean holds() {
				// The file list is found among all windows of the process; a showing
				// FileListWindow counts only once it has a row, so one still loading is not
				// returned.
				Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++) {
					if (windows[i] instanceof FileListWindow && windows[i].isShowing()
							&& ((FileListWindow) windows[i]).getModel().getRowCount() > 0) {
						list[0] = (FileListWindow) windows[i];
					}
				}
				return list[0] != null;
			}
		});
		return list[0];
	}

	/**
	 * Selection goes through the model's selection model on the EDT, so Selection menu actions see
	 * it as the list window's own selection.
	 */
	private static void select(final FileListWindow list, final int row) throws Exception {
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				list.getModel().getSelectionModel().setSelectionInterval(row, row);
			}
		});
	}

	/** Name, revision and state of each listed row. */
	private static String rows(final FileListWindow list) throws Exception {
		final List rows = new ArrayList();
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				DataModel model = list.getModel();
				for (int i = 0; i < model.getRowCount(); i++) {
					// Columns 0, 2 and 3 are name, revision and state; column 1, the directory, is
					// left out.
					rows.add(model.getValueAt(i, 0) + " " + model.getValueAt(i, 2) + " " + model.getValueAt(i, 3));
				}
			}
		});
		return rows.toString();
	}
}
