package calmelio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Runs the action of a radio option when its button gets selected; deselection is not reported.
 */
final class RadioItemListener implements ItemListener {

	private final RadioOption option;
	private final String name;

	RadioItemListener(RadioOption option, String name) {
		this.option = option;
		this.name = name;
	}

	public void itemStateChanged(ItemEvent e) {
		// Deselection is ignored, so switching options runs only the newly selected option's
		// action, once.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			option.runAction();
		}
	}

	public String toString() {
		return "RadioItemListener[" + name + "]";
	}
}
