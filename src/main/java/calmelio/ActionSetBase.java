package calmelio;

import java.util.Iterator;

/**
 * The actions of a file list window ({@link ActionSet}) bound to the ids of its shared action
 * definitions; their enabled state is refreshed when the window opens and cleared when it closes.
 */
abstract class ActionSetBase extends AbstractActionProvider {

	protected ActionSetBase(ActionGroup definitions) {
		super(definitions);
	}

	/** Enables each bound action that is available now. */
	protected final void refreshState() {
		for (Iterator it = getBoundActions().iterator(); it.hasNext();) {
			MenuAction action = (MenuAction) it.next();
			action.setEnabled(action.isAvailable());
		}
	}

	/** Disables the bound actions: the window is closing. */
	protected final void clearState() {
		for (Iterator it = getBoundActions().iterator(); it.hasNext();) {
			((MenuAction) it.next()).setEnabled(false);
		}
	}
}
