package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base of the data a wizard collects over its steps. Steps call {@link #fireChanged()} after
 * they changed the data, so that the wizard can update itself.
 */
public abstract class WizardData {
	private final List listeners = new ArrayList();

	protected WizardData() {
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(Checks.requireNonNull(listener));
	}

	public void removeChangeListener(ChangeListener listener) {
		// Removes only the first equal entry, so a listener added twice stays registered once.
		listeners.remove(listener);
	}

	/** Tells the listeners that the data changed. */
	public void fireChanged() {
		ChangeEvent event = new ChangeEvent(this);
		// Iterates over a copy, so a listener can add or remove listeners during the notification
		// without a ConcurrentModificationException.
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((ChangeListener) it.next()).stateChanged(event);
		}
	}
}
