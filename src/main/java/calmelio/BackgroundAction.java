package calmelio;

import javax.swing.Action;

/**
 * A menu action with a mnemonic whose work is done in {@link #run()}.
 */
abstract class BackgroundAction extends MenuAction {

	protected BackgroundAction(int mnemonic, boolean enabled) {
		putValue(Action.MNEMONIC_KEY, Integer.valueOf(mnemonic));
		setEnabled(enabled);
	}

	public abstract void run();

	/**
	 * Runs on whatever thread performs the action; this class starts no thread.
	 */
	public void perform() {
		run();
	}
}
