package calmelio;

import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The row of buttons at the bottom of a form, aligned to the right.
 */
public final class ButtonBar {

	/**
	 * Leaves a 6-pixel gap between buttons and none above or below.
	 */
	private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
	private JButton defaultButton;

	public ButtonBar() {
		panel.setOpaque(false);
	}

	/**
	 * Adds a button for the action; returns it.
	 */
	public JButton addButton(MenuAction action, ButtonStyle style) {
		final JButton button = new JButton(action);
		// Only COMPACT changes the margins. CLOSE and PLAIN buttons are added here unchanged.
		if (style == ButtonStyle.COMPACT) {
			button.setMargin(new Insets(1, 4, 1, 4));
		} else if (style == ButtonStyle.DEFAULT) {
			// A second DEFAULT button replaces the first as the one returned.
			defaultButton = button;
		}
		panel.add(button);
		return button;
	}

	/** The button added with the DEFAULT style, or null. */
	public JButton getDefaultButton() {
		return defaultButton;
	}

	public JComponent getComponent() {
		return panel;
	}
}
