package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An on/off state that tells its listeners when it changes.
 */
public class ToggleModel {

	private final List listeners = new ArrayList();
	private boolean selected;

	public ToggleModel(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	/** Listeners are told only if the state really changes. */
	public void setSelected(boolean selected) {
		if (this.selected == selected) {
			return;
		}
		// The state is set before listeners are told, so they read the new value.
		this.selected = selected;
		// Iterates over a copy, so a listener may add listeners while it is being told.
		final List copy = new ArrayList(listeners);
		for (Iterator it = copy.iterator(); it.hasNext();) {
			((ToggleModelListener) it.next()).modelChanged(this);
		}
	}

	public void addListener(ToggleModelListener listener) {
		listeners.add(listener);
	}
}
