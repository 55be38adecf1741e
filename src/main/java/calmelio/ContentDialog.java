package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A {@link BaseDialog} with an owner. Options registered with
 * {@link #registerOption(CheckOption)} get back the state they had when the dialog was shown if
 * the dialog is not confirmed.
 */
public abstract class ContentDialog extends BaseDialog {
	private final List options = new ArrayList();
	private final List shownStates = new ArrayList();

	protected ContentDialog(DialogOwner owner) {
		super((DialogOwner) Checks.requireNonNull(owner));
	}

	/**
	 * Registers an option whose state is restored when the dialog is cancelled.
	 */
	protected void registerOption(CheckOption option) {
		options.add(Checks.requireNonNull(option));
	}

	protected void attachListeners() {
		super.attachListeners();
		// Cleared first, so a dialog shown again records fresh states instead of adding to the old
		// ones.
		shownStates.clear();
		for (Iterator it = options.iterator(); it.hasNext();) {
			shownStates.add(Boolean.valueOf(((CheckOption) it.next()).isSelected()));
		}
	}

	protected void cleanup() {
		super.cleanup();
		// Result 2 keeps the options as they are now; any other result restores them.
		if (getResult() == 2) {
			return;
		}
		Iterator states = shownStates.iterator();
		// Stops at the shorter list, so an option registered after the dialog was shown keeps its
		// state.
		for (Iterator it = options.iterator(); it.hasNext() && states.hasNext();) {
			((CheckOption) it.next()).setSelected(((Boolean) states.next()).booleanValue());
		}
	}
}
