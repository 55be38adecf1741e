/*
 * Keeps five check options for Home, the cursor keys and Enter, lays them out in one titled panel,
 * and copies their states between the boxes and a SmartEditSettings. Each option has its own
 * getter and setter pair on the settings: loadFrom fills the boxes and saveTo writes them back.
 */
package calmelio;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The editing options of the text view preferences: Home, the cursor keys and Enter.
 */
final class BehaviorPrefsSection {
	private final CheckOption smartHome = new CheckOption("Home moves to the first non-blank character");
	private final CheckOption limitToLine = new CheckOption("Left and right keys stay in the line");
	private final CheckOption autoIndent = new CheckOption("Enter indents the new line");
	private final CheckOption deleteWhitespace = new CheckOption("Enter removes trailing whitespace");
	private final CheckOption ignoreEmptyLines = new CheckOption("Indentation ignores empty lines");

	/**
	 * Each option registers itself, so a new option needs a line here as well as in the other
	 * three methods.
	 */
	void register(ComponentRegistry registry) {
		smartHome.register(registry);
		limitToLine.register(registry);
		autoIndent.register(registry);
		deleteWhitespace.register(registry);
		ignoreEmptyLines.register(registry);
	}

	JComponent getComponent() {
		// Zero rows with one column stacks the options one per row, however many are added.
		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.setBorder(BorderFactory.createTitledBorder("Editing"));
		panel.add(smartHome.getComponent());
		panel.add(limitToLine.getComponent());
		panel.add(autoIndent.getComponent());
		panel.add(deleteWhitespace.getComponent());
		panel.add(ignoreEmptyLines.getComponent());
		return panel;
	}

	void loadFrom(SmartEditSettings settings) {
		smartHome.setSelected(settings.isSmartHome());
		limitToLine.setSelected(settings.isCursorLeftRightLimitToLine());
		autoIndent.setSelected(settings.isSmartEnterAutoIndent());
		deleteWhitespace.setSelected(settings.isSmartEnterDeleteWhitespace());
		ignoreEmptyLines.setSelected(settings.isSmartEnterIgnoreEmptyLines());
	}

	/**
	 * Each setter must match the getter used in loadFrom, or a saved value would reappear in
	 * another box.
	 */
	void saveTo(SmartEditSettings settings) {
		settings.setSmartHome(smartHome.isSelected());
		settings.setCursorLeftRightLimitToLine(limitToLine.isSelected());
		settings.setSmartEnterAutoIndent(autoIndent.isSelected());
		settings.setSmartEnterDeleteWhitespace(deleteWhitespace.isSelected());
		settings.setSmartEnterIgnoreEmptyLines(ignoreEmptyLines.isSelected());
	}
}
