/*
 * Lets the user pick four line background colours, each held as the background of its own button
 * until saved. loadFrom copies the settings into the buttons, a click changes one button's colour
 * through a chooser dialog, and saveTo copies the button colours back. register hands the four
 * buttons to a registry, and getComponent lays them out beside their labels.
 */
package calmelio;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Colors tab of the text view preferences: the backgrounds of added, removed, modified and
 * conflicting lines, each chosen with a color chooser.
 */
final class ColorPrefsTab {
	private final JButton added = colorButton("Added Lines");
	private final JButton removed = colorButton("Removed Lines");
	private final JButton modified = colorButton("Modified Lines");
	private final JButton conflict = colorButton("Conflicts");

	private static JButton colorButton(final String name) {
		// The blank text gives the button some width, so its background shows as a colour swatch.
		final JButton button = new JButton("    ");
		// The name serves as the chooser's title and as the label text in getComponent.
		button.setName(name);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Color color = JColorChooser.showDialog(button, name, button.getBackground());
				// The chooser returns null when cancelled, so the colour then stays unchanged.
				if (color != null) {
					button.setBackground(color);
				}
			}
		});
		return button;
	}

	void register(ComponentRegistry registry) {
		registry.register(added);
		registry.register(removed);
		registry.register(modified);
		registry.register(conflict);
	}

	JComponent getComponent() {
		// Zero rows with two columns allows any number of rows, each a label and then its button,
		// with 6 pixel gaps.
		JPanel panel = new JPanel(new GridLayout(0, 2, 6, 6));
		JButton[] buttons = {added, removed, modified, conflict};
		for (int i = 0; i < buttons.length; i++) {
			panel.add(new JLabel(buttons[i].getName() + ":"));
			panel.add(buttons[i]);
		}
		return panel;
	}

	void loadFrom(ConflictColorSettings settings) {
		added.setBackground(settings.getAddedBackground());
		removed.setBackground(settings.getRemovedBackground());
		modified.setBackground(settings.getModifiedBackground());
		// The Conflicts button maps to the settings' general background colour.
		conflict.setBackground(settings.getBackgroundColor());
	}

	void saveTo(ConflictColorSettings settings) {
		settings.setAddedBackground(added.getBackground());
		settings.setRemovedBackground(removed.getBackground());
		settings.setModifiedBackground(modified.getBackground());
		settings.setBackgroundColor(conflict.getBackground());
	}
}
