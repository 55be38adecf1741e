package calmelio;

import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;

/**
 * Takes the lines of one change from one side into the other: "Apply Left" replaces the right
 * side's lines of the change at the point with the left side's, "Apply Right" the other way round.
 * The point is in the editor that receives the lines.
 */
public final class ApplyChangeAction extends MenuAction {
	private final DiffEditor left;
	private final DiffEditor right;
	private final int x;
	private final int y;
	private final boolean toLeft;

	/**
	 * @param toLeft true to take the right side's lines into the left editor
	 */
	public ApplyChangeAction(String name, DiffEditor left, DiffEditor right, int x, int y, boolean toLeft) {
		super(name);
		this.left = (DiffEditor) Checks.requireNonNull(left);
		this.right = (DiffEditor) Checks.requireNonNull(right);
		this.x = x;
		this.y = y;
		this.toLeft = toLeft;
		final DiffEditor target = toLeft ? left : right;
		// The enabled state is fixed when the menu is built. perform checks again, since the
		// document may change before the item is chosen.
		setEnabled(target.isEditable() && findChange(target, target.lineAtPoint(x, y)) != null);
	}

	public void perform() {
		final DiffEditor target = toLeft ? left : right;
		// The point is resolved again against the document as it is now.
		final DiffHunk hunk = findChange(target, target.lineAtPoint(x, y));
		if (hunk == null || !target.isEditable()) {
			UIManager.getLookAndFeel().provideErrorFeedback(target);
			return;
		}
		apply(left, right, hunk, toLeft);
	}

	/**
	 * The change that holds the line of the editor's document, or null.
	 */
	static DiffHunk findChange(DiffEditor editor, int line) {
		final DiffDocument document = editor.getDiffDocument();
		if (document == null || document.getChangeTracker() == null || line < 0) {
			return null;
		}
		final ChangeTracker tracker = document.getChangeTracker();
		final DiffHunk hunk = tracker.getChangeAt(line);
		if (hunk != null) {
			return hunk;
		}
		// A change that has no lines on this side stands before the line that follows it.
		for (java.util.Iterator it = tracker.getChanges().iterator(); it.hasNext();) {
			final DiffHunk candidate = (DiffHunk) it.next();
			if (tracker.endOf(candidate) < tracker.startOf(candidate) && tracker.startOf(candidate) == line) {
				return candidate;
			}
		}
		return null;
	}

	/**
	 * Replaces the lines of the change in one document by the lines of the change in the other.
	 */
	static void apply(DiffEditor left, DiffEditor right, DiffHunk hunk, boolean toLeft) {
		final Document from = (toLeft ? right : left).getDocument();
		final Document to = (toLeft ? left : right).getDocument();
		final int fromStart = toLeft ? hunk.getNewStart() : hunk.getOldStart();
		final int fromEnd = toLeft ? hunk.getNewEnd() : hunk.getOldEnd();
		final int toStart = toLeft ? hunk.getOldStart() : hunk.getNewStart();
		final int toEnd = toLeft ? hunk.getOldEnd() : hunk.getNewEnd();
		try {
			final int fromOffset = offsetOf(from, fromStart);
			// fromEnd + 1 is the start of the next line, so the last line's line break is copied
			// too. For an empty side, fromEnd + 1 equals fromStart and the text is empty.
			final String text = from.getText(fromOffset, offsetOf(from, fromEnd + 1) - fromOffset);
			final int toOffset = offsetOf(to, toStart);
			// Removes first, then inserts at the same offset. An empty target side removes nothing
			// and only gains the text.
			to.remove(toOffset, offsetOf(to, toEnd + 1) - toOffset);
			to.insertString(toOffset, text, null);
		} catch (BadLocationException ex) {
			// If insertString fails after the removal, the removed lines are not restored.
			throw new ValidationException(ex);
		}
	}

	/**
	 * The offset where the line starts; past the last line it is the end of the text.
	 */
	private static int offsetOf(Document document, int line) {
		final Element root = document.getDefaultRootElement();
		// Lines past the end, such as fromEnd + 1 after the last line, map to the document length.
		if (line >= root.getElementCount()) {
			return document.getLength();
		}
		// Clamped so the offset never exceeds the document length.
		return Math.min(root.getElement(line).getStartOffset(), document.getLength());
	}
}
