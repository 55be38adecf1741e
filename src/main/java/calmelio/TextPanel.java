package calmelio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * Shows one side of a compare: the lines of a {@link DiffDocument}, with changed lines coloured by
 * a {@link Highlighter}. F7 and Shift+F7 move the caret to the next and previous change.
 */
public final class TextPanel implements LineIndex {
	private final DiffDocument document;
	private final Highlighter highlighter;
	private final TextFormatter formatter;
	private final PanelUndoSupport undoSupport = new PanelUndoSupport();
	private final JTextArea textArea;
	private final JScrollPane scrollPane;
	private ChangeTracker watchedTracker;
	/**
	 * Repaints so that change colours follow the tracker being watched.
	 */
	private final ChangeListener repainter = new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
			textArea.repaint();
		}
	};

	public TextPanel(DiffDocument document, Highlighter highlighter, PanelConfig config, TextFormatter formatter) {
		this.document = (DiffDocument) Checks.requireNonNull(document);
		this.highlighter = (Highlighter) Checks.requireNonNull(highlighter);
		this.formatter = (TextFormatter) Checks.requireNonNull(formatter);
		Checks.requireNonNull(config);
		// Changed lines are coloured, so the views beside this one draw its changes in the same colours.
		if (highlighter instanceof FancyHighlighter) {
			document.getSettings().setColorProvider(new ChangeColorScheme(new SessionInfo()));
		}

		textArea = new JTextArea(document) {
			protected void paintComponent(Graphics g) {
				// The change backgrounds are painted first, then the text over them.
				paintLines(this, g);
				super.paintComponent(g);
			}
		};
		// The background is painted by paintLines, below the text.
		textArea.setOpaque(false);
		textArea.setFont(config.getFont());
		textArea.setTabSize(config.getTabSize());
		// Edits of the document reach the panel's undo support.
		document.addUndoableEditListener(undoSupport);

		textArea.getActionMap().put("next-change", new TextPanelFirstAction(this, "next-change"));
		textArea.getActionMap().put("previous-change", new TextPanelSecondAction(this, "previous-change"));
		// F7 goes to the next change, Shift+F7 to the previous one.
		textArea.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "next-change");
		textArea.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, InputEvent.SHIFT_MASK), "previous-change");

		scrollPane = new JScrollPane(textArea);
	}

	public JComponent getComponent() {
		return scrollPane;
	}

	public JTextComponent getTextComponent() {
		return textArea;
	}

	public DiffDocument getDocument() {
		return document;
	}

	/**
	 * The lines of the document.
	 */
	public LineRootElement getLineRoot() {
		return document.getLineRoot();
	}

	public PanelUndoSupport getUndoSupport() {
		return undoSupport;
	}

	public void setEditable(boolean editable) {
		textArea.setEditable(editable);
	}

	/**
	 * Appends a line (without line break) to the document and to the builder; this is not an
	 * undoable edit.
	 */
	public void addLine(String line, ChangeBuilder builder) {
		// The formatter drops a trailing carriage return, so an "\r\n" line break adds no stray
		// character.
		final String text = formatter.format(line);
		// The panel repaints when the builder's tracker changes.
		watch(builder.getTracker());
		// Recording is off so that loading lines does not become undoable; finally turns it back
		// on even if the insert fails.
		document.setRecording(false);
		try {
			document.insert(document.getLength(), text + "\n");
		} finally {
			document.setRecording(true);
		}
		// The builder gets the text without the line break.
		builder.addLine(text);
	}

	private void watch(ChangeTracker tracker) {
		// The same tracker again would add the repainter twice.
		if (tracker == watchedTracker) {
			return;
		}
		if (watchedTracker != null) {
			// Only one tracker at a time repaints this panel.
			watchedTracker.removeChangeListener(repainter);
		}
		watchedTracker = tracker;
		tracker.addChangeListener(repainter);
	}

	public LineIndex getLineIndex() {
		return this;
	}

	/**
	 * The line element shown at the vertical position, or null if there is none.
	 */
	public Object lineAt(int y) {
		// A point left of all text maps to the line at that height.
		final int offset = textArea.viewToModel(new Point(0, y));
		// A negative offset means the position maps to no place in the text.
		if (offset < 0) {
			return null;
		}
		final Element root = document.getDefaultRootElement();
		return root.getElement(root.getElementIndex(offset));
	}

	/**
	 * The index of the line the caret is in.
	 */
	public int getCaretLine() {
		return document.getDefaultRootElement().getElementIndex(textArea.getCaretPosition());
	}

	static void runFirstAction(TextPanel panel) {
		// Moves to the next change.
		panel.moveToChange(true);
	}

	static void runSecondAction(TextPanel panel) {
		// Moves to the previous change.
		panel.moveToChange(false);
	}

	private void moveToChange(boolean next) {
		final ChangeTracker tracker = document.getChangeTracker();
		final int line = getCaretLine();
		// No tracker counts as no change, so the caret stays where it is.
		final int target = tracker == null ? -1 : (next ? tracker.nextChange(line) : tracker.previousChange(line));
		if (target < 0) {
			// Gives the look and feel's error signal, usually a beep, when there is no change in
			// that direction.
			UIManager.getLookAndFeel().provideErrorFeedback(textArea);
			return;
		}
		final Element root = document.getDefaultRootElement();
		// The target is clamped to the last line in case the tracker knows more lines than the
		// document.
		final Element element = root.getElement(Math.min(target, root.getElementCount() - 1));
		textArea.setCaretPosition(element.getStartOffset());
		RectangleUtils.keepCaretVisible(textArea);
	}

	/**
	 * Paints the background of the text component that shows this panel's document, with the
	 * changed lines in their colours; the text is painted above it.
	 */
	void paintLines(JTextComponent textArea, Graphics g) {
		// Only the clip area is painted; the lines outside it need no colour.
		final Rectangle clip = g.getClipBounds();
		g.setColor(textArea.getBackground());
		g.fillRect(clip.x, clip.y, clip.width, clip.height);
		final ChangeTracker tracker = document.getChangeTracker();
		if (tracker == null) {
			return;
		}
		final Element root = document.getDefaultRootElement();
		// The lines at the top and at the bottom of the clip bound the loop.
		final int first = root.getElementIndex(textArea.viewToModel(new Point(0, clip.y)));
		final int last = root.getElementIndex(textArea.viewToModel(new Point(0, clip.y + clip.height)));
		for (int line = first; line <= last; line++) {
			final Color color = highlighter.getLineColor(tracker, line);
			if (color == null) {
				continue;
			}
			try {
				final Rectangle r = textArea.modelToView(root.getElement(line).getStartOffset());
				if (r != null) {
					g.setColor(color);
					// The colour spans the full clip width at the line's height, not just its
					// text.
					g.fillRect(clip.x, r.y, clip.width, r.height);
				}
			} catch (BadLocationException ex) {
				// The line vanished while painting; the next paint shows the new state.
			}
		}
	}
}
