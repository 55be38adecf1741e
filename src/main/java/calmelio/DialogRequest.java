package calmelio;

import java.awt.Window;

import javax.swing.JComponent;

/**
 * A dialog to be shown by a {@link DialogDisplayer}: its content, title and modality, and the
 * result code the user chose. Result codes: 2 for yes or OK, 1 for no, cancel or closing the
 * window; choice dialogs use further codes.
 */
public abstract class DialogRequest {
	private String title;
	private boolean modal = true;
	/**
	 * Starts at 1, the cancel code, so a dialog closed without a choice reads as cancelled.
	 */
	private int result = 1;
	private ModalDialog dialog;

	protected DialogRequest() {
	}

	/**
	 * The content of the dialog window.
	 */
	public abstract JComponent getComponent();

	/**
	 * Called each time the dialog is about to be shown, after its content was built; attaches
	 * the listeners that end the dialog.
	 */
	protected void attachListeners() {
	}

	/**
	 * Called after the dialog window was closed; the result is known by then.
	 */
	protected void cleanup() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isModal() {
		return modal;
	}

	public void setModal(boolean modal) {
		this.modal = modal;
	}

	/**
	 * The result code of the last time the dialog was shown.
	 */
	public int getResult() {
		return result;
	}

	/**
	 * Ends the dialog with the given result code and closes its window.
	 */
	public void select(int result) {
		this.result = result;
		// Without a showing dialog only the result is stored.
		if (dialog != null) {
			dialog.dispose();
		}
	}

	/** Whether the dialog is showing now. */
	public boolean isShowing() {
		return dialog != null;
	}

	/**
	 * Ends the dialog as if the user confirmed it.
	 */
	public void performAction() {
		select(2);
	}

	/**
	 * Shows the dialog over the owner window; a modal dialog returns once it was closed.
	 * Must run on the event thread.
	 *
	 * @param owner the window to place the dialog on, may be <b>null</b>
	 */
	public void show(Window owner) {
		EdtUtil.assertEventThread();
		// A request can be shown only once at a time.
		Checks.check(dialog == null, "Dialog is already shown");
		// Reset on every show so the result of an earlier showing does not carry over.
		result = 1;
		dialog = new ModalDialog(owner, this);
		// Listeners are attached after the window exists but before it becomes visible.
		attachListeners();
		// For a modal dialog this returns only after the window was closed.
		dialog.setVisible(true);
	}

	/**
	 * Called by the window once it was closed.
	 */
	final void closed() {
		if (dialog == null) {
			return;
		}
		// Cleared before cleanup so cleanup sees the dialog as no longer showing; a second call
		// does nothing.
		dialog = null;
		cleanup();
	}
}
