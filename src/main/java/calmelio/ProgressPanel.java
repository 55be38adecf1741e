package calmelio;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * The progress area of the main window. A running request reports its progress and message to
 * this panel from any thread, and asks it whether it was cancelled. The message and bar are shown
 * only while a request runs.
 */
public final class ProgressPanel implements Event, CancelFlag {
	private final JPanel indicator;
	private final JPanel content;
	private final ProgressBarDisplay delegate;
	/**
	 * Calls the delegate on the event dispatch thread.
	 */
	private final Event edtDelegate;
	/**
	 * Volatile: written on one thread and read by the request's thread without locking.
	 */
	private volatile boolean cancelled;

	/**
	 * The repository and notifier are those of the main window the panel belongs to.
	 */
	public ProgressPanel(RepositoryModel repository, StatusNotifier notifier) {
		final JLabel label = new JLabel();
		final JProgressBar bar = new JProgressBar();
		delegate = new ProgressBarDisplay(bar, label);
		// Message and context go through this wrapper so the Swing label is only touched on the
		// event dispatch thread.
		edtDelegate = (Event) EdtUtil.wrap(delegate);
		content = new JPanel(new BorderLayout(5, 0));
		content.add(label, BorderLayout.CENTER);
		content.add(bar, BorderLayout.EAST);
		// Hidden until a request reports progress.
		content.setVisible(false);
		indicator = new JPanel(new BorderLayout());
		indicator.add(content, BorderLayout.CENTER);
	}

	/**
	 * The component to place in the window.
	 */
	public JComponent getIndicator() {
		return indicator;
	}

	/**
	 * Shows the panel with the given fraction.
	 */
	public void setProgress(double fraction) {
		// Queued for the event dispatch thread; this call returns before the bar changes.
		EdtUtil.invokeLater(new ShowProgressTask(this, fraction));
	}

	public void setMessage(String message) {
		edtDelegate.setMessage(message);
	}

	public void setContext(Object context) {
		edtDelegate.setContext(context);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * A cancelled request greys out the indicator until it finishes.
	 */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
		// The flag is set at once, so isCancelled sees it right away; the greying out follows
		// later on the event dispatch thread.
		EdtUtil.invokeLater(new SetEnabledTask(this, !cancelled));
	}

	/**
	 * Ends the current request: hides and clears the panel and resets the cancel state.
	 */
	public void finish() {
		// Hiding is queued first. setCancelled(false) then clears the flag at once and queues
		// re-enabling.
		EdtUtil.invokeLater(new HideProgressTask(this));
		setCancelled(false);
	}

	static Event delegateOf(ProgressPanel panel) {
		return panel.delegate;
	}

	static JComponent contentOf(ProgressPanel panel) {
		return panel.content;
	}

	static JComponent indicatorOf(ProgressPanel panel) {
		return panel.indicator;
	}
}
