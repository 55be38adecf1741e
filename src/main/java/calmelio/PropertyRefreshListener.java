package calmelio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Sets a {@link Signal} when the property it listens to changes, e.g. when an editor pane has
 * loaded its page.
 */
final class PropertyRefreshListener implements PropertyChangeListener {
	private final Signal signal;

	PropertyRefreshListener(Signal signal) {
		this.signal = (Signal) Checks.requireNonNull(signal);
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Any change of the property sets the signal; old and new values are not compared.
		signal.set();
	}
}
