package calmelio;

import static calmelio.MainWindowFixture.find;
import static calmelio.MainWindowFixture.showingFrame;
import static calmelio.MainWindowFixture.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Query|Log (the log window with its revision graph) and Query|Annotate of the main window, on a
 * working copy against Debian's cvs as a local pserver; then the rules they rest on: how an rlog
 * listing becomes branches and tags, and a file that has no log.
 */
public class LogWindowTest {
	private LocalCvsServer server;
	private File settings;
	private File wc;
	private MainWindowFixture window;

	@Before
	public void setUp() throws Exception {
		// The user and password match the profile that settings() writes for the program, so the
		// program's sessions can log in.
		server = new LocalCvsServer("tester", "s3cret");
		settings = MainWindowFixture.settings(server);
		// Debian's cvs runs "admin -m" for members of _cvsadmin only, unless the repository lets
		// every user.
		write(new File(server.getRepository(), "CVSROOT/config"), "SystemAuth=no\nUserAdminOptions=m\n");
		// The working copy is "wc" inside the server's temporary folder, so server.close() removes
		// it along with the repository.
		wc = MainWindowFixture.importAndCheckout(server, settings, new String[] {"a.txt", "hello\n"});
		// The modification time moves at least two seconds past the checkout's, so a.txt counts as
		// modified even when it is written in the same second as the checkout.
		MainWindowFixture.change(new File(wc, "a.txt"), "hello\nworld\n");
		CommitCommand2 commit = CommitCommand2.ofSingle(CvsPathRoot.DEFAULT);
		commit.setMessage("second");
		// This commit creates revision 1.2 with the log "second", which the log, compare and
		// annotate tests expect.
		assertTrue(MainWindowFixture.run(settings, commit, wc));
	}

	@After
	public void tearDown() throws Exception {
		// window stays null in tests that never open it, such as rlogListingGivesBranchesAndTags;
		// tearDown skips the close in that case.
		MainWindowFixture.tearDown(window, server);
	}

	@Test
	public void logShowsTheRevisionsBranchesAndTagsInTheGraph() throws Exception {
		// REL goes on 1.2, and BR becomes branch 1.2.2 with no revision on it, so it is an empty
		// branch.
		server.cvs(wc, new String[] {"tag", "REL", "a.txt"});
		server.cvs(wc, new String[] {"tag", "-b", "BR", "a.txt"});
		final LogGraphView graph = openLog();
		// Nodes are found by the first line of their text; the trunk node holds only its name.
		assertEquals("Trunk\n", text(graph, "Trunk"));
		assertTrue(text(graph, "1.2"), text(graph, "1.2").indexOf("\nREL\n") > 0);
		assertTrue(text(graph, "1.1.1.1"), text(graph, "1.1.1.1").indexOf("\nstart\n") > 0);
		assertEquals("vendor\n1.1.1\n", text(graph, "vendor"));
		assertEquals("BR\n1.2.2\n", text(graph, "BR"));
		// A branch node's parent is the revision it starts from: BR hangs off 1.2, and vendor off
		// 1.1.
		assertEquals(item(graph, "1.2"), item(graph, "BR").getParents().iterator().next());
		assertEquals(item(graph, "1.1"), item(graph, "vendor").getParents().iterator().next());

		// End goes to the newest revision of the branch, Ctrl+End to that of the main trunk.
		navigate(graph, item(graph, "vendor"), "moveEnd");
		assertEquals(item(graph, "1.1.1.1"), graph.getCurrent());
		navigate(graph, item(graph, "1.1.1.1"), "moveMainTrunkEnd");
		assertEquals(item(graph, "1.2"), graph.getCurrent());

		// Without empty branches, BR is named in the revision it starts from.
		MainWindowFixture.pick(frameOf(graph), "View", "Show Empty Branches");
		// pick clicks through invokeLater and the graph is rebuilt after that, so the test polls
		// instead of checking at once.
		MainWindowFixture.waitUntil("BR inlined", new MainWindowFixture.Check() {
			public boolean holds() {
				// In brackets, a branch name marks an empty branch that is shown inside its base
				// revision rather than as its own node.
				return item(graph, "BR") == null && text(graph, "1.2").indexOf("\n[BR]\n") > 0;
			}
		});
	}

	@Test
	public void changedLogMessageIsSeenByCvsLog() throws Exception {
		final LogGraphView graph = openLog();
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				// moveTo runs on the event thread because the graph is a Swing component.
				graph.moveTo(item(graph, "1.2"));
			}
		});
		MainWindowFixture.pick(frameOf(graph), "File", "Change Log Message...");
		MainWindowFixture.dialog("Change Log Message");
		MainWindowFixture.type("Log message", "second, with a better message");
		// This OK makes the program change the log message of 1.2 on the server, which setUp's
		// UserAdminOptions=m lets the plain pserver user do.
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		// The change finishes in the background, so this loop polls for up to 300 × 100 ms = 30 s;
		// it asserts nothing, and the asserts below fail if the text never shows up.
		for (int i = 0; i < 300 && cvsLog().indexOf("second, with a better message") < 0; i++) {
			Thread.sleep(100);
		}
		// Only revision 1.2 is listed, so the new message must belong to it.
		assertTrue(cvsLog(), cvsLog().indexOf("revision 1.2\ndate: ") >= 0);
		assertTrue(cvsLog(), cvsLog().indexOf("\nsecond, with a better message\n") > 0);
	}

	@Test
	public void compareShowsTheSelectedRevisionBesideTheLocalFile() throws Exception {
		final LogGraphView graph = openLog();
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				// Choosing 1.1 puts its "hello\n" on the left, beside the local file's
				// "hello\nworld\n" on the right.
				graph.moveTo(item(graph, "1.1"));
			}
		});
		MainWindowFixture.pick(frameOf(graph), "File", "Compare");
		// compareView waits until the right editor holds text, so both sides are filled when they
		// are read.
		MergeView view = window.compareView();
		assertEquals("hello\n", view.getLeftEditor().getText());
		assertEquals("hello\nworld\n", view.getRightEditor().getText());
	}

	@Test
	public void annotateNamesTheRevisionOfEachLine() throws Exception {
		window = MainWindowFixture.open(settings, wc);
		window.select(new String[] {"a.txt"});
		window.pick("Query", "Annotate");
		// The one-element array lets the anonymous Check hand the found table back to the test.
		final JTable[] table = new JTable[1];
		MainWindowFixture.waitUntil("annotate window", new MainWindowFixture.Check() {
			public boolean holds() {
				JFrame frame = showingFrame("Annotate: a.txt");
				table[0] = frame != null ? (JTable) find(frame, JTable.class) : null;
				return table[0] != null;
			}
		});
		// There is one row per line of a.txt; column 1 holds the revision, column 2 the author and
		// column 4 the line's text.
		assertEquals(2, table[0].getRowCount());
		assertEquals("1.1", table[0].getValueAt(0, 1));
		assertEquals("hello", table[0].getValueAt(0, 4));
		assertEquals("1.2", table[0].getValueAt(1, 1));
		assertEquals("world", table[0].getValueAt(1, 4));
		assertEquals("tester", table[0].getValueAt(1, 2));
		// Coloured by age: the lines of the oldest revision white, those of the newest not.
		Color old = table[0].prepareRenderer(table[0].getCellRenderer(0, 4), 0, 4).getBackground();
		Color newest = table[0].prepareRenderer(table[0].getCellRenderer(1, 4), 1, 4).getBackground();
		assertEquals(Color.white, old);
		assertFalse(Color.white.equals(newest));
	}

	@Test
	public void rlogListingGivesBranchesAndTags() throws Exception {
		List logs = parse(new String[] {
				"RCS file: /repo/mod/a.txt,v", "head: 1.2", "branch:", "locks: strict", "access list:",
				"symbolic names:", "\tEMPTY: 1.1.0.4", "\tBR: 1.2.0.2", "\tREL: 1.2", "\tvendor: 1.1.1",
				"keyword substitution: kv", "total revisions: 5;\tselected revisions: 5", "description:",
				"----------------------------", "revision 1.2",
				"date: 2020/01/02 10:00:00;  author: ann;  state: Exp;  lines: +1 -0", "second",
				"----------------------------", "revision 1.1",
				"date: 2020/01/01 10:00:00;  author: ann;  state: Exp;", "branches:  1.1.1;  1.1.6;", "first",
				"----------------------------", "revision 1.1.6.1",
				"date: 2020/01/04 10:00:00;  author: bob;  state: dead;  lines: +0 -0", "gone",
				"----------------------------", "revision 1.2.2.1",
				"date: 2020/01/03 10:00:00;  author: bob;  state: Exp;  lines: +1 -0", "on the branch",
				"----------------------------", "revision 1.1.1.1",
				"date: 2020/01/01 10:00:00;  author: ann;  state: Exp;  lines: +0 -0", "init",
				"=============================================================================", "",
				"RCS file: /repo/mod/b.txt,v", "head: 1.1", "symbolic names:", "description:",
				"----------------------------", "revision 1.1",
				"date: 2020/01/01 10:00:00;  author: ann;  state: Exp;", "b",
				"============================================================================="});
		// A file that is not in the listing gives null.
		assertNull(LogTask.find(logs, "c.txt"));
		List branches = Branches.build(LogTask.find(logs, "a.txt"));
		// Branches from 1.1 come before BR from 1.2, and among them vendor (1.1.1), EMPTY (1.1.4)
		// and 1.1.6 follow in number order; the unnamed branch is shown by its number.
		assertEquals("[Trunk, vendor, EMPTY, 1.1.6, BR]", branches.toString());
		Branch trunk = (Branch) branches.get(0);
		Branch empty = (Branch) branches.get(2);
		Branch numbered = (Branch) branches.get(3);
		Branch br = (Branch) branches.get(4);
		assertEquals("[1.1, 1.2]", numbers(trunk));
		assertEquals("[]", numbers(empty));
		// The branch has no revisions, but its base still comes from the number 1.1.0.4.
		assertEquals("1.1", empty.getBase().getRevision().getNumber());
		assertEquals("1.2", br.getBase().getRevision().getNumber());
		assertEquals("[1.2.2.1]", numbers(br));
		assertEquals(RevisionState.DEAD, numbered.getTip().getRevision().getState());
		assertEquals("[REL]", br.getBase().getTags().toString());
		assertEquals(trunk, Branches.find(br.getTip()));
		assertEquals("second", br.getBase().getRevision().getLog());
		assertEquals("on the branch", br.getTip().getRevision().getLog());
	}

	@Test
	public void logIsDisabledForAFileThatIsOnlyAdded() throws Exception {
		// new.txt is added but never committed, so the server has no revision of it.
		write(new File(wc, "new.txt"), "new\n");
		server.cvs(wc, new String[] {"add", "new.txt"});
		window = MainWindowFixture.open(settings, wc);
		window.select(new String[] {"new.txt"});
		try {
			window.pick("Query", "Log");
			fail("Log of an added file");
		} catch (AssertionError expected) {
			assertTrue(expected.getMessage(), expected.getMessage().endsWith("disabled"));
		}
	}

	/** Opens the main window, selects a.txt and picks Query|Log; returns the log window. */
	private LogGraphView openLog() throws Exception {
		window = MainWindowFixture.open(settings, wc);
		window.select(new String[] {"a.txt"});
		window.pick("Query", "Log");
		final LogGraphView[] graph = new LogGraphView[1];
		MainWindowFixture.waitUntil("log window", new MainWindowFixture.Check() {
			public boolean holds() {
				JFrame frame = showingFrame("Log: a.txt");
				graph[0] = frame != null ? (LogGraphView) find(frame, LogGraphView.class) : null;
				return graph[0] != null;
			}
		});
		return graph[0];
	}

	private String cvsLog() throws Exception {
		// -r1.2 limits the listing to revision 1.2.
		return server.cvs(wc, new String[] {"log", "-r1.2", "a.txt"});
	}

	/** Selects the node, then runs the navigation bound under the name in the log window. */
	private static void navigate(final LogGraphView graph, final ViewItem from, final String name) throws Exception {
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				graph.moveTo(from);
				// The navigation actions are taken from the Spinner's action map and run directly,
				// which checks the names they are bound under without sending key events.
				Spinner spinner = (Spinner) find(frameOf(graph), Spinner.class);
				spinner.getActionMap().get(name).actionPerformed(new ActionEvent(spinner, 0, name));
			}
		});
	}

	/** The shown node whose first line is the text, or null. */
	private static ViewItem item(LogGraphView graph, String first) {
		for (Iterator it = graph.getItems().iterator(); it.hasNext();) {
			ViewItem item = (ViewItem) it.next();
			if (graph.getText(item).startsWith(first + "\n")) {
				return item;
			}
		}
		return null;
	}

	private static String text(LogGraphView graph, String first) {
		return graph.getText(item(graph, first));
	}

	static List parse(String[] lines) {
		final List logs = new ArrayList();
		// Only fireEvent keeps anything: each event the parser fires is added to the returned
		// list, and the other callbacks ignore their input.
		RlogStreamParser parser = new RlogStreamParser(new ExecutionContext() {
			public void addMessage(String message, boolean error, boolean tagged) {
			}

			public void entryChanged(RepositoryPath path, CvsEntry entry) {
			}

			public void staticChanged(CvsPathRoot directory, boolean isStatic) {
			}

			public void addText(String text) {
			}

			public void complete(boolean error) {
			}

			public void fireEvent(Object event) {
				logs.add(event);
			}
		});
		// Before the listing comes the line cvs prints on entering the module, followed by an
		// empty line.
		parser.select("cvs rlog: Logging mod", true);
		parser.select("", false);
		for (int i = 0; i < lines.length; i++) {
			parser.select(lines[i], false);
		}
		parser.clear();
		return logs;
	}

	private static String numbers(Branch branch) {
		List numbers = new ArrayList();
		for (Iterator it = branch.getItems().iterator(); it.hasNext();) {
			numbers.add(((ViewItem) it.next()).getRevision().getNumber());
		}
		return numbers.toString();
	}

	private static JFrame frameOf(Component component) {
		// The component must lie inside a JFrame; the loop climbs its parents until it reaches
		// one.
		while (!(component instanceof JFrame)) {
			component = component.getParent();
		}
		return (JFrame) component;
	}

	// TransactionsTest and CompareRepositoryFilesTest still call these three.
}
