package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

/**
 * Base of the options and fields of a form. Listeners are told of a change with the changed
 * option itself as the event, so they can compare it with their own options.
 */
public abstract class ChangeEvent2 {

	private final List listeners = new ArrayList();
	/**
	 * Options start enabled.
	 */
	private boolean enabled = true;

	/** The component that shows the option. */
	public abstract JComponent getComponent();

	/** The separate label of the option, or null if the component shows its own text. */
	public abstract JComponent getLabelComponent();

	/** Registers the components that need a mnemonic. */
	public abstract void register(ComponentRegistry registry);

	/** Brings the components in line with isEnabled(). */
	protected abstract void updateEnabled();

	public void addListener(OptionsPanel listener) {
		listeners.add(listener);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// The components are refreshed on every call, even when the value is unchanged.
		updateEnabled();
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Tells every listener; a listener added during notification is told from the next change
	 * on.
	 */
	protected void fireStateChanged() {
		// The copy lets a listener add listeners while being told; those are not called for this
		// change.
		final List copy = new ArrayList(listeners);
		for (Iterator it = copy.iterator(); it.hasNext();) {
			((OptionsPanel) it.next()).onStateChanged(this);
		}
	}
}
