/*
 * Tracks caret moves in the merge view's left and right editors and reports the caret as a 1-based
 * line and column; caret moves in any other text component are ignored.
 */
package calmelio;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * Reports the caret position of the pane whose caret moved to a {@link CaretPositionListener}.
 */
public final class CaretTracker implements CaretListener {
	private final MergeView view;
	private final CaretPositionListener listener;

	public CaretTracker(MergeView view, CaretPositionListener listener) {
		this.view = (MergeView) Checks.requireNonNull(view);
		this.listener = (CaretPositionListener) Checks.requireNonNull(listener);
	}

	public void caretUpdate(CaretEvent e) {
		final JTextComponent text = (JTextComponent) e.getSource();
		if (text != view.getLeftEditor() && text != view.getRightEditor()) {
			return;
		}
		final Element root = text.getDocument().getDefaultRootElement();
		final int offset = e.getDot();
		final int line = root.getElementIndex(offset);
		listener.setPosition(line + 1, offset - root.getElement(line).getStartOffset() + 1);
	}
}
