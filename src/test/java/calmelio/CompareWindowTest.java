/*
 * Runs the compare features end to end against a local CVS pserver. Before each test, a.txt and
 * b.txt are imported and checked out into a working copy whose Root names the pserver. Five tests
 * open the main window on that copy, pick a menu entry and wait for the single document window it
 * creates. Three tests call the split, check and diff routines directly, and one builds a
 * MergeView by itself to check zoom, layout and line mapping. The helpers poll through
 * MainWindowFixture and read editor text on the event thread, because the compare work finishes
 * after the menu pick returns.
 */
package calmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static calmelio.MainWindowFixture.change;
import static calmelio.MainWindowFixture.read;
import static calmelio.MainWindowFixture.write;

import java.awt.event.InputEvent;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JSplitPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The compare jobs picked from the main window's menus on a working copy of the local pserver
 * (Query|Compare, Compare with Revisions, Compare Two Files, Modify|Conflict Solver) and the
 * rules they rest on.
 */
public class CompareWindowTest {
	/**
	 * Started fresh for each test and closed in close(), so no repository state carries over
	 * between tests.
	 */
	private LocalCvsServer server;
	private File settings;
	private File wc;
	/**
	 * Stays null in tests that never call open(), which is why close() checks it.
	 */
	private MainWindowFixture window;

	@Before
	public void checkOut() throws Exception {
		server = new LocalCvsServer("tester", "s3cret");
		settings = MainWindowFixture.settings(server);
		// The array alternates file name and content. b.txt differs from a.txt only in the two
		// leading spaces of its second line, and the whitespace tests depend on that.
		MainWindowFixture.cvsImport(server, new String[] {"a.txt", "one\ntwo\nthree\n", "b.txt", "one\n  two\nthree\n"});
		File parent = server.newFolder("wcs");
		// The -d option puts module mod into parent/wc instead of parent/mod.
		server.cvs(parent, new String[] {"checkout", "-d", "wc", "mod"});
		wc = new File(parent, "wc");
		// The working copy is the pserver's, as a checkout by the program makes it.
		write(new File(wc, "CVS/Root"), ":pserver:tester@127.0.0.1:" + server.getPort() + server.getRepository()
				+ "\n");
	}

	@After
	public void close() throws Exception {
		// Tests that only call static routines leave this null.
		if (window != null) {
			window.close();
		}
		server.close();
	}

	@Test
	public void compareShowsTheLocalChangesAndTakeLeftRevertsOneOfThem() throws Exception {
		File file = new File(wc, "a.txt");
		// Against the checked-out text this is two changes: line two becomes TWO, and four is
		// appended.
		change(file, "one\nTWO\nthree\nfour\n");
		open(new String[] {"a.txt"});
		window.pick("Query", "Compare");
		// compareWindow(2) waits until both changes are counted, so the text reads below see the
		// finished compare.
		DocumentWindow compare = compareWindow(2);
		assertEquals("one\ntwo\nthree\n", text(compare, true));
		assertEquals("one\nTWO\nthree\nfour\n", text(compare, false));
		// The carets start at the first change; take left puts its left lines on the right.
		MainWindowFixture.pick(compare.getWindow(), "Edit", "Take Left");
		// After Take Left only the appended line differs, so the count drops from 2 to 1.
		waitForChanges(compare, 1);
		assertEquals("one\ntwo\nthree\nfour\n", text(compare, false));
		MainWindowFixture.pick(compare.getWindow(), "File", "Save");
		// Save writes the right pane back to the working copy file, and waitForText polls until
		// the file on disk matches.
		waitForText(file, "one\ntwo\nthree\nfour\n");

		// Search|Find selects the text in the pane with the focus, Search|Go to Line puts its caret
		// on the line; Enter confirms both, and a line below 1 is refused.
		final MergeView view = compare.getView();
		// The focus is set on the event thread because Find and Go to Line act on the focused
		// pane.
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				view.getFocusCycle().setFocused(view.getRightPane());
			}
		});
		MainWindowFixture.pick(compare.getWindow(), "Search", Texts.getFindLabel());
		MainWindowFixture.type("Find", "four");
		enter("Find");
		MainWindowFixture.waitUntil("four found", new MainWindowFixture.Check() {
			public boolean holds() {
				return "four".equals(view.getRightEditor().getSelectedText());
			}
		});
		MainWindowFixture.pick(compare.getWindow(), "Search", Texts.getGotoLabel());
		// 0 is below the allowed minimum of 1, so a message dialog titled File Compare refuses it.
		// After OK, the test types into the Index field again.
		MainWindowFixture.type("Index", "0");
		enter("Go To");
		assertTrue(MainWindowFixture.dialog("File Compare").indexOf("Please enter a number of 1 or more.") >= 0);
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		MainWindowFixture.closed("File Compare");
		MainWindowFixture.type("Index", "2");
		enter("Go To");
		MainWindowFixture.waitUntil("caret on line 2", new MainWindowFixture.Check() {
			public boolean holds() {
				return view.getRightEditor().getSelection() == 1;
			}
		});
	}

	/** Presses Enter in the dialog with the title: clicks its default button. */
	private static void enter(String title) throws Exception {
		// dialog(title) is called first, as the tests do before any click, and then the default
		// button, the one Enter presses, is taken from the showing dialog's root pane.
		MainWindowFixture.dialog(title);
		MainWindowFixture.click(((JDialog) MainWindowFixture.showingDialog(title)).getRootPane().getDefaultButton());
	}

	@Test
	public void compareWithRevisionsComparesTheTwoRevisionsTheDialogNames() throws Exception {
		// Commits revision 1.2, whose second line is "2", so revisions 1.1 and 1.2 differ in
		// exactly one line, which is why compareWindow(1) is used.
		commitFromOtherCheckout("one\n2\nthree\n");
		open(new String[] {"a.txt"});
		window.pick("Query", "Compare with Revisions...");
		MainWindowFixture.dialog("Compare");
		MainWindowFixture.type("Revision 1", "1.2");
		// Without this option, revision 1 would be compared with the local file, and the Revision
		// 2 field would not be used.
		MainWindowFixture.click(MainWindowFixture.button("Compare with a second revision instead of the local file"));
		MainWindowFixture.type("Revision 2", "1.1");
		MainWindowFixture.click(MainWindowFixture.button("OK"));
		DocumentWindow compare = compareWindow(1);
		// Revision 2 is the left side, revision 1 the right side; neither can be edited.
		assertEquals("one\ntwo\nthree\n", text(compare, true));
		assertEquals("one\n2\nthree\n", text(compare, false));
		assertFalse(compare.getView().getRightEditor().isEditable());
	}

	@Test
	public void compareTwoFilesComparesTheSelectedLocalFilesWithTheChosenOptions() throws Exception {
		// Both files are selected because Compare Two Files compares the two selected local files.
		open(new String[] {"a.txt", "b.txt"});
		window.pick("Query", "Compare Two Files...");
		MainWindowFixture.dialog("Compare Two Files");
		MainWindowFixture.click(MainWindowFixture.button("Ignore whitespace changes"));
		MainWindowFixture.click(MainWindowFixture.button("OK"));
		// Whitespace changes are ignored, so the files show no change.
		final DocumentWindow compare = compareWindow(0);
		assertEquals("one\n  two\nthree\n", text(compare, false));
		// Picking the View entry switches the whitespace option, and b.txt's indented line then
		// counts as one change.
		MainWindowFixture.pick(compare.getWindow(), "View", CompareTexts.ignoreWhitespaceName());
		waitForChanges(compare, 1);
	}

	@Test
	public void equalFilesAskBeforeTheCompareOpens() throws Exception {
		// Makes b.txt identical to a.txt, so the program asks before opening the compare.
		write(new File(wc, "b.txt"), "one\ntwo\nthree\n");
		open(new String[] {"a.txt", "b.txt"});
		window.pick("Query", "Compare Two Files...");
		MainWindowFixture.dialog("Compare Two Files");
		MainWindowFixture.click(MainWindowFixture.button("OK"));
		String question = MainWindowFixture.dialog("File Compare");
		assertTrue(question, question.indexOf("Both file contents are equal. Should the file compare be opened anyway?") >= 0);
		MainWindowFixture.click(MainWindowFixture.button("Cancel"));
		MainWindowFixture.closed("File Compare");
		// Cancel means no compare window is created.
		assertTrue(window.getFrame().getApplication().getDocumentWindows().isEmpty());
	}

	@Test
	public void conflictSolverMergesAConflictedFileAndSavesItWithoutMarkers() throws Exception {
		commitFromOtherCheckout("one\ntwo theirs\nthree\n");
		File file = new File(wc, "a.txt");
		// The commit from the other checkout turns the line "two" into "two theirs" while this
		// copy holds "two mine" plus an appended "four". The update below therefore conflicts on
		// that line and marks the block with the repository revision 1.2.
		change(file, "one\ntwo mine\nthree\nfour\n");
		server.cvs(wc, new String[] {"update"});
		assertTrue(read(file).indexOf("<<<<<<< a.txt\ntwo mine\n=======\ntwo theirs\n>>>>>>> 1.2\n") >= 0);
		open(new String[] {"a.txt"});
		window.pick("Modify", "Conflict Solver");
		DocumentWindow solver = compareWindow(1);
		// The solver shows the repository side on the left and the local side on the right. Lines
		// outside the conflict block, such as four, appear on both sides, leaving one change.
		assertEquals("one\ntwo theirs\nthree\nfour\n", text(solver, true));
		assertEquals("one\ntwo mine\nthree\nfour\n", text(solver, false));
		MainWindowFixture.pick(solver.getWindow(), "Edit", "Take Left");
		// Taking the left lines settles the only conflict, so 0 changes remain and Save writes a
		// file without markers.
		waitForChanges(solver, 0);
		MainWindowFixture.pick(solver.getWindow(), "File", "Save");
		waitForText(file, "one\ntwo theirs\nthree\nfour\n");
	}

	@Test
	public void conflictBlocksSplitIntoTheLocalAndTheRepositoryVersion() throws Exception {
		File file = new File(wc, "a.txt");
		// The content has three blocks. The first is complete and names a.txt. The second opens
		// with b.txt, not the file's name. The third has no closing line.
		write(file, "a\n<<<<<<< a.txt\nmine\n=======\ntheirs\nmore\n>>>>>>> 1.3\nb\n"
				+ "<<<<<<< b.txt\nother file\n=======\n>>>>>>> 1.3\n<<<<<<< a.txt\nno end\n");
		List local = new ArrayList();
		List repository = new ArrayList();
		// Only the first block is split, so the count is 1. Its lines go to local (mine) and
		// repository (theirs, more). The other two blocks are copied verbatim into both lists.
		assertEquals(1, BaseMergeRunner.split(file, local, repository));
		assertEquals("[a, mine, b, <<<<<<< b.txt, other file, =======, >>>>>>> 1.3, <<<<<<< a.txt, no end]",
				local.toString());
		assertEquals("[a, theirs, more, b, <<<<<<< b.txt, other file, =======, >>>>>>> 1.3, <<<<<<< a.txt, no end]",
				repository.toString());
	}

	@Test
	public void compareTwoFilesNeedsTwoExistingFilesWithOneComparator() throws Exception {
		File a = new File(wc, "a.txt");
		File b = new File(wc, "b.txt");
		ComparatorSettings comparators = new ComparatorSettings();
		// check returns null when the spec is acceptable and a message otherwise. Here the cases
		// are two existing files, only one file, and a second file that does not exist.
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
		// Ranges are zero-based and inclusive, left -> right. Here b at index 1 is changed to B,
		// giving 1..1 -> 1..1, and d at index 3 is replaced by x, giving 3..3 -> 3..3.
		assertEquals("[1..1 -> 1..1, 3..3 -> 3..3]", compute(false, left, right, false, false));
		right = Arrays.asList(new String[] {"a", "b", "c", "x", "d"});
		// An insertion is an empty left range whose end is one below its start. x inserted before
		// d at index 3 gives 3..2 -> 3..3.
		assertEquals("[3..2 -> 3..3]", compute(false, left, right, false, false));
		right = Arrays.asList(new String[] {"a", "c", "d"});
		// A deletion is an empty right range. Deleting b at index 1 gives 1..1 -> 1..0.
		assertEquals("[1..1 -> 1..0]", compute(false, left, right, false, false));

		left = Arrays.asList(new String[] {"int a = 1;", "  return A;"});
		right = Arrays.asList(new String[] {"int a=1;", "return a;  "});
		// With neither option, both lines differ. With whitespace ignored, "int a = 1;" equals
		// "int a=1;", but "return A;" still differs from "return a;" by case. With case ignored as
		// well, nothing differs.
		assertEquals("[0..1 -> 0..1]", compute(false, left, right, false, false));
		assertEquals("[1..1 -> 1..1]", compute(false, left, right, true, false));
		assertEquals("[]", compute(false, left, right, true, true));
		// Trimmed, only whitespace at the start and end of a line does not count.
		assertEquals("[0..0 -> 0..0]", compute(true, left, right, true, true));
	}

	@Test
	public void theWheelZoomsBothPanesAndTheLayoutsSwitchAndLinesCorrespondAcrossChanges() throws Exception {
		// The whole check runs on the event thread because it builds and drives Swing components
		// directly.
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				CompareEnvironment environment = new CompareEnvironment();
				MergeView view = new MergeView(new FileContent("left"), new FileContent("right"), new CompareSettings(),
						environment.getFactory(), environment.getSessionInfo(), environment.getContentFactory(),
						environment.getContentFactory());
				// The left lines a b c and the right lines a x y c give one change: b is replaced
				// by x and y.
				PaneSettings settings = new PaneSettings(false, true, Arrays.asList(new String[] {"a", "b", "c"}),
						Arrays.asList(new String[] {"a", "x", "y", "c"}), environment.getSessionInfo());
				view.setSettings(settings);
				// Without the focus in a pane the wheel does nothing; with it, both panes zoom.
				float size = view.getLeftEditor().getFont().getSize2D();
				DiffEditor right = view.getRightEditor();
				MouseWheelEvent zoomIn = new MouseWheelEvent(right, MouseWheelEvent.MOUSE_WHEEL, 0,
						InputEvent.CTRL_DOWN_MASK, 5, 5, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1);
				right.dispatchEvent(zoomIn);
				// No pane has the focus yet, so the font size is unchanged.
				assertEquals(size, view.getLeftEditor().getFont().getSize2D(), 0.01);
				view.getFocusCycle().setFocused(view.getRightPane());
				right.dispatchEvent(zoomIn);
				// One step with the focus set scales both panes' fonts by 1.25.
				assertEquals(size * 1.25, view.getLeftEditor().getFont().getSize2D(), 0.01);
				assertEquals(size * 1.25, right.getFont().getSize2D(), 0.01);

				assertEquals(JSplitPane.HORIZONTAL_SPLIT, ((JSplitPane) view.getContentPanel().getComponent(0)).getOrientation());
				// The content panel's first component is the split pane. Performing
				// createSecond(view) switches it from a horizontal to a vertical split.
				SelectionAction2.createSecond(view).perform();
				assertEquals(JSplitPane.VERTICAL_SPLIT, ((JSplitPane) view.getContentPanel().getComponent(0)).getOrientation());

				// b is changed into x and y; c is the next line on both sides.
				ChangeTracker left = settings.getModel().getLeftListener();
				// correspondingLine maps a line to the other side. Left 0 (a) goes to 0. Left 1
				// (b) goes to 1, the start of its change x. Left 2 (c) goes to 3. Right 3 (c) goes
				// back to 2.
				assertEquals(0, CaretHandler.correspondingLine(left, 0));
				assertEquals(1, CaretHandler.correspondingLine(left, 1));
				assertEquals(3, CaretHandler.correspondingLine(left, 2));
				assertEquals(2, CaretHandler.correspondingLine(settings.getModel().getRightListener(), 3));
			}
		});
	}

	private static String compute(boolean trimmed, List left, List right, boolean whitespace, boolean ignoreCase)
			throws Exception {
		// The result list's toString gives the range format the assertions above compare against.
		return new BlockStructure(trimmed).compute(left, right, whitespace, ignoreCase, new NoCancelSignal()).toString();
	}

	/** Commits a.txt with the text as revision 1.2 from another working copy. */
	private void commitFromOtherCheckout(String text) throws Exception {
		File other = server.newFolder("other");
		server.cvs(other, new String[] {"checkout", "-d", "other", "mod"});
		write(new File(other, "other/a.txt"), text);
		server.cvs(new File(other, "other"), new String[] {"commit", "-m", "theirs"});
	}

	private void open(String[] selected) throws Exception {
		// Each call opens a fresh main window and assigns it to the field that close() cleans up.
		window = MainWindowFixture.open(settings, wc);
		window.select(selected);
	}

	/** The one compare window, once it shows the number of changes. */
	private DocumentWindow compareWindow(int changes) throws Exception {
		// The application's live list of document windows is polled. Exactly one window is
		// expected, and it is taken only after it appears.
		final List windows = window.getFrame().getApplication().getDocumentWindows();
		MainWindowFixture.waitUntil("compare window", new MainWindowFixture.Check() {
			public boolean holds() {
				return windows.size() == 1;
			}
		});
		DocumentWindow compare = (DocumentWindow) windows.get(0);
		waitForChanges(compare, changes);
		return compare;
	}

	private static void waitForChanges(final DocumentWindow compare, final int expected) throws Exception {
		MainWindowFixture.waitUntil(expected + " changes", new MainWindowFixture.Check() {
			public boolean holds() {
				// The content model may still be null, and the null check keeps the polling going
				// until the view has one.
				PaneSettings settings = (PaneSettings) compare.getView().getContentModel();
				return settings != null && settings.getChangeCount() == expected;
			}
		});
	}

	private static String text(final DocumentWindow compare, final boolean left) throws Exception {
		// A one-element array carries the text out of the Runnable. Reading text[0] after onEdt
		// returns relies on onEdt having run the Runnable by then.
		final String[] text = new String[1];
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				MergeView view = compare.getView();
				text[0] = (left ? view.getLeftEditor() : view.getRightEditor()).getText();
			}
		});
		return text[0];
	}

	private static void waitForText(final File file, final String text) throws Exception {
		MainWindowFixture.waitUntil(file + " saved", new MainWindowFixture.Check() {
			public boolean holds() {
				try {
					// A read that fails with a RuntimeException counts as not saved yet, so the
					// polling continues instead of failing the test.
					return read(file).equals(text);
				} catch (RuntimeException e) {
					return false;
				}
			}
		});
	}
}
