package calmelio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

/**
 * The content of a compare window: the texts of both sides in a {@link DiffPanelModel}, which
 * sides may be edited, and the lines the carets start at.
 */
public final class PaneSettings implements MergeSettings {
	private final DiffPanelModel model;
	private final boolean leftEditable;
	private final boolean rightEditable;

	public PaneSettings(boolean leftEditable, boolean rightEditable, List leftLines, List rightLines, SessionInfo info) {
		this.leftEditable = leftEditable;
		this.rightEditable = rightEditable;
		// Both documents are built with this one config.
		final DiffConfig config = new DiffConfig(false, false);
		model = new DiffPanelModel(new DiffDocument(true, config), new DiffDocument(false, config), true, true,
				leftEditable, rightEditable, info, info);
		// The texts are loaded at construction; both editability flags are passed to the model
		// first.
		model.replaceText(leftLines, rightLines);
	}

	public DiffPanelModel getModel() {
		return model;
	}

	/**
	 * Puts the carets at the start of the lines of the left and the right side.
	 */
	public void setPosition(int leftLine, int rightLine) {
		moveCaret(model.getLeftPanel(), leftLine);
		moveCaret(model.getRightPanel(), rightLine);
	}

	/**
	 * The listener hears each time the changes are replaced, and once at once.
	 */
	public void addListener(ChangeListener listener) {
		// Only the right listener is subscribed; setChanges gives both sides the same list.
		model.getRightListener().addChangeListener(listener);
		// Called once at once, so the listener starts from the current changes without waiting for
		// a replacement.
		listener.stateChanged(new javax.swing.event.ChangeEvent(model.getRightListener()));
	}

	/**
	 * The number of changes.
	 */
	public int getChangeCount() {
		// Counted from the right side; the left holds the same list.
		return model.getRightListener().getChanges().size();
	}

	public TextPanel getLeftContent() {
		return model.getLeftPanel();
	}

	public TextPanel getRightContent() {
		return model.getRightPanel();
	}

	public boolean isLeftEditable() {
		return leftEditable;
	}

	public boolean isRightEditable() {
		return rightEditable;
	}

	public boolean isValid() {
		return true;
	}

	public boolean isReady() {
		return true;
	}

	public List getLeftLines() {
		return linesOf(model.getLeftDocument());
	}

	public List getRightLines() {
		return linesOf(model.getRightDocument());
	}

	public void setChanges(List changes) {
		model.getLeftListener().setChanges(changes, true);
		// The same list goes to both sides, true for the left listener and false for the right.
		model.getRightListener().setChanges(changes, false);
	}

	/**
	 * The lines of the document without their line breaks; the empty end after a final line break
	 * is no line.
	 */
	static List linesOf(DiffDocument document) {
		final List lines = new ArrayList();
		final Element root = document.getDefaultRootElement();
		try {
			for (int i = 0; i < root.getElementCount(); i++) {
				final Element line = root.getElement(i);
				// Clamped because the last element of a Swing document ends one past its length.
				final int end = Math.min(line.getEndOffset(), document.getLength());
				String text = document.getText(line.getStartOffset(), end - line.getStartOffset());
				// "a\nb\n" gives the lines "a" and "b"; "a\nb" gives the same two.
				if (text.endsWith("\n")) {
					text = text.substring(0, text.length() - 1);
				} else if (text.length() == 0 && i == root.getElementCount() - 1) {
					break;
				}
				lines.add(text);
			}
		} catch (BadLocationException ex) {
			throw new ValidationException(ex);
		}
		return lines;
	}

	private static void moveCaret(TextPanel panel, int line) {
		final Element root = panel.getDocument().getDefaultRootElement();
		// The line is clamped into the document, so a negative or too large line puts the caret on
		// the first or the last line.
		panel.getTextComponent().setCaretPosition(root.getElement(Math.max(0, Math.min(line, root.getElementCount() - 1)))
				.getStartOffset());
	}
}
