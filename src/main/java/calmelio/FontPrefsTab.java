/*
 * Font tab of the text view preferences. Its family box lists the installed font families and its
 * size field takes 6 to 72. loadFrom puts a FontSettings into the controls and saveTo writes them
 * back.
 */
package calmelio;

import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Font tab of the text view preferences: the font family and its size (6 to 72 points).
 */
final class FontPrefsTab {
	private final JComboBox family = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment()
			.getAvailableFontFamilyNames());
	private final IntegerField size = IntegerField.createRange("Size", 6, 72);

	void register(ComponentRegistry registry) {
		registry.register(family);
		// The size is registered through its underlying text field.
		size.getField().register(registry);
	}

	JComponent getComponent() {
		// A new panel is built on every call.
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 6));
		panel.add(new JLabel("Font:"));
		panel.add(family);
		panel.add(new JLabel("Size:"));
		panel.add(size.getField().getTextField());
		return panel;
	}

	void loadFrom(FontSettings settings) {
		// A family that is not in the list leaves the selection unchanged.
		family.setSelectedItem(settings.getFamily());
		size.setIntValue(settings.getSize());
	}

	void saveTo(FontSettings settings) throws PrefsException {
		// The size is read before either setter runs, so if reading it fails the settings stay
		// unchanged.
		int value = size.getIntValue();
		settings.setFamily((String) family.getSelectedItem());
		settings.setSize(value);
	}
}
