/*
 * Base class for dialog content, where subclasses supply the panel, the menu bar and the content.
 * show creates the window through a factory, applies the stored bounds state and makes it visible.
 * Each source owns a DialogDisplayerDelegate. It forwards to the constructor's displayer at first,
 * to the window's displayer while the window is shown, and to nothing after hiding. attach binds
 * the host once, and the lifecycle hooks rely on it.
 */
package calmelio;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

public abstract class DialogSource {
	protected abstract JComponent createPanel();

	protected abstract JMenuBar createMenuBar();

	protected abstract JComponent createContent();

	public static void show(DialogSource source, WindowBoundsKey state, DialogFactory factory) {
		DialogHolder dialog = factory.create(source);
		dialog.setState(state);
		dialog.setVisible(true);
		// The event-thread assertion runs after setVisible and is skipped in test mode.
		if (!WindowNames.isTestMode()) {
			EdtUtil.assertEventThread();
		}
	}

	@Override
	public String toString() {
		return getClass().toString();
	}

	protected DialogSource(DialogDisplayer displayer) {
		this.displayer.setDelegate(displayer);
	}

	public DialogDisplayer getDisplayer() {
		return displayer;
	}

	public final boolean isAttached() {
		return host != null;
	}

	public final DialogHolder getWindow() {
		Checks.requireNonNull(host);
		return host.getWindowComponent();
	}

	/**
	 * A source can be attached only once; a second call fails the null check on the current host.
	 */
	final void attach(DialogHost host) {
		Checks.requireNonNull(host);
		Checks.check(this.host == null);
		this.host = host;
	}

	public boolean canClose(boolean confirmed) {
		return true;
	}

	/**
	 * This hook and the two after it use the host, so attach must have been called first.
	 */
	protected void onAttached() {
		host.displayWindow();
	}

	protected void onShow() {
		host.activate();
		// While the window is shown, dialogs opened through this source go to the window's own
		// displayer.
		displayer.setDelegate(host.getWindowComponent().getDisplayer());
	}

	protected void onHide() {
		// With the delegate cleared, displayer calls throw IllegalStateException outside test mode
		// until the next onShow.
		displayer.setDelegate(null);
		host.release();
	}

	private final DialogDisplayerDelegate displayer = new DialogDisplayerDelegate();
	private DialogHost host;
}
