package calmelio;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Shows progress in a progress bar and a message label. Must be used on the event dispatch thread.
 */
final class ProgressBarDisplay implements Event {
	/**
	 * The bar runs from 0 to this value; fractions are scaled to it.
	 */
	private static final int RANGE = 1000;

	private final JProgressBar bar;
	private final JLabel label;

	ProgressBarDisplay(JProgressBar bar, JLabel label) {
		this.bar = bar;
		this.label = label;
		// The range is set once here; setProgress scales to 0..RANGE.
		bar.setMinimum(0);
		bar.setMaximum(RANGE);
	}

	public void setProgress(double fraction) {
		// Clamped to 0..1 and rounded: 0.4567 gives 457, -0.2 gives 0 and 1.5 gives 1000.
		bar.setValue((int) Math.round(Math.max(0.0, Math.min(1.0, fraction)) * RANGE));
	}

	public void setMessage(String message) {
		label.setText(message);
	}

	/**
	 * The context is not shown.
	 */
	public void setContext(Object context) {
	}
}
