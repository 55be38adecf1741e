/*
 * Wraps one check box in a titled panel and copies its state to and from SmartEditSettings.
 * register, loadFrom and saveTo all act on the same CheckOption that getComponent shows.
 */
package calmelio;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The other options of the text view preferences: what follows taking a change.
 */
final class MiscPrefsSection {
	private final CheckOption focusNextChange = new CheckOption("Go to the next change after taking a change");

	void register(ComponentRegistry registry) {
		focusNextChange.register(registry);
	}

	JComponent getComponent() {
		// One column with any number of rows, so further options would stack vertically.
		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.setBorder(BorderFactory.createTitledBorder("Changes"));
		panel.add(focusNextChange.getComponent());
		return panel;
	}

	void loadFrom(SmartEditSettings settings) {
		focusNextChange.setSelected(settings.isFocusNextChangeAfterTakingChange());
	}

	void saveTo(SmartEditSettings settings) {
		settings.setFocusNextChangeAfterTakingChange(focusNextChange.isSelected());
	}
}
