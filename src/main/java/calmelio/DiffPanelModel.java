/*
 * Model for a two-sided diff view: a left and a right text panel, each over its own document. Both
 * panels share one line cache, one formatter and one edit history. Each side has a ChangeTracker
 * fed by a change builder from its document. The right builder is linked to the left one at
 * construction and again after each replaceText. Line selection is forwarded to one optional
 * listener.
 */
package calmelio;

import java.util.Iterator;
import java.util.List;

public final class DiffPanelModel implements DiffModel {
	private final EditHistory undoStack;
	private final TextPanel leftPanel;
	private final ChangeTracker leftListener;
	private final TextPanel rightPanel;
	private final ChangeTracker rightListener;
	private final boolean leftEnabled;
	private final boolean rightEnabled;
	private final DiffDocument leftDocument;
	private final DiffDocument rightDocument;
	private LineListener listener;

	public DiffPanelModel(boolean leftFancy, boolean rightFancy, boolean leftEnabled, boolean rightEnabled, DiffConfig config) {
		// The short form builds the left document with true and the right with false, and gives
		// each side a DefaultPanelConfig.
		this(new DiffDocument(true, config), new DiffDocument(false, config), leftFancy, rightFancy, leftEnabled, rightEnabled, new DefaultPanelConfig(), new DefaultPanelConfig());
	}

	public DiffPanelModel(DiffDocument leftDocument, DiffDocument rightDocument, boolean leftFancy, boolean rightFancy, boolean leftEnabled,
						  boolean rightEnabled, PanelConfig leftConfig, PanelConfig rightConfig) {
		this.undoStack = new EditHistory();

		Checks.requireNonNull(leftDocument);
		Checks.requireNonNull(rightDocument);

		this.leftDocument = leftDocument;
		this.rightDocument = rightDocument;

		LineCache lineCache = new LineCache();
		TextFormatter formatter = new TextFormatter();

		// Each side's highlighter is fancy or plain by its own flag, while both use the same line
		// cache.
		this.leftPanel = new TextPanel(leftDocument, createHighlighter(lineCache, leftFancy), leftConfig, formatter);
		this.leftListener = new ChangeTracker(this);

		this.rightPanel = new TextPanel(rightDocument, createHighlighter(lineCache, rightFancy), rightConfig, formatter);
		this.rightListener = new ChangeTracker(this);

		this.leftEnabled = leftEnabled;
		this.rightEnabled = rightEnabled;

		ChangeBuilder changeBuilder = leftDocument.createChangeBuilder(this.leftListener);
		rightDocument.createChangeBuilder(this.rightListener).link(changeBuilder);

		// Both undo supports write to the one EditHistory, so getUndoStack exposes edits from
		// either side in a single stack.
		this.leftPanel.getUndoSupport().setHistory(this.undoStack);
		this.rightPanel.getUndoSupport().setHistory(this.undoStack);
	}

	public TextPanel getLeftPanel() {
		return this.leftPanel;
	}

	public ChangeTracker getLeftListener() {
		return this.leftListener;
	}

	public TextPanel getRightPanel() {
		return this.rightPanel;
	}

	public ChangeTracker getRightListener() {
		return this.rightListener;
	}

	public DiffDocument getLeftDocument() {
		return this.leftDocument;
	}

	public DiffDocument getRightDocument() {
		return this.rightDocument;
	}

	public boolean isLeftEnabled() {
		return this.leftEnabled;
	}

	public boolean isRightEnabled() {
		return this.rightEnabled;
	}

	public EditHistory getUndoStack() {
		return this.undoStack;
	}

	public void setCurrentLine(int line) {
		if (this.listener != null) this.listener.lineSelected(line);

	}

	public void setListener(LineListener listener) {
		this.listener = listener;
	}

	/**
	 * Both sides are refilled before linking, so the link always joins the two fresh builders.
	 */
	public void replaceText(List leftLines, List rightLines) {
		ChangeBuilder leftCB = fillPanel(this.leftPanel, leftLines, this.leftListener, this.leftDocument);
		ChangeBuilder rightCB = fillPanel(this.rightPanel, rightLines, this.rightListener, this.rightDocument);

		rightCB.link(leftCB);
	}

	private static Highlighter createHighlighter(LineCache lineCache, boolean fancy) {
		if (fancy) return FancyHighlighter.create(lineCache);
		else return PlainHighlighter.getInstance();
	}

	private static ChangeBuilder fillPanel(TextPanel panel, List text, ChangeTracker listener, DiffDocument document) {
		// Undo state and tracked changes of the old text are discarded before the new lines
		// arrive.
		panel.getUndoSupport().reset();
		listener.clear();

		ChangeBuilder cb = document.createChangeBuilder(listener);
		Iterator iterator = text.iterator();

		while (iterator.hasNext()) {
			Object line = iterator.next();
			String s = (String) line;
			// Only one trailing newline is cut: "a\n" becomes "a", and "a\n\n" becomes "a\n".
			// Elements must be Strings, or the cast fails.
			if (s.endsWith("\n")) {
				s = s.substring(0, s.length() - 1);
			}

			panel.addLine(s, cb);
		}

		return cb;
	}
}
