package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base of actions that work on a {@link DiffRequest} in an {@link ActionContext}: subclasses
 * tell whether they are enabled for a request and perform on it. A subclass whose enabled state
 * changes for other reasons calls {@link #fireStateChanged()}.
 */
public abstract class ActionBase {
	private final List listeners = new ArrayList();

	protected ActionBase() {
	}

	/**
	 * Whether the action can be performed on the request.
	 *
	 * @param context the context the action runs in
	 * @param request the request, may be <b>null</b>
	 */
	protected abstract boolean isEnabled(ActionContext context, DiffRequest request);

	/**
	 * Performs the action; called only when {@link #isEnabled(ActionContext, DiffRequest)} is true.
	 */
	protected abstract void perform(ActionContext context, DiffRequest request);

	/** Adds a listener that is told when the enabled state may have changed. */
	public void addChangeListener(ChangeListener listener) {
		// A null listener is rejected here rather than later, when events fire.
		listeners.add(Checks.requireNonNull(listener));
	}

	public void removeChangeListener(ChangeListener listener) {
		// Removing a listener that was never added does nothing.
		listeners.remove(listener);
	}

	/** Tells the listeners that the enabled state may have changed. */
	protected final void fireStateChanged() {
		// One event is shared by all listeners, with this action as its source.
		ChangeEvent event = new ChangeEvent(this);
		// A copy, so listeners may remove themselves while being told.
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((ChangeListener) it.next()).stateChanged(event);
		}
	}
}
