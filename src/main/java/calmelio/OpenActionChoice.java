package calmelio;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A form option with a label and two radio buttons below each other: the first one stands for
 * <code>true</code>, the second one for <code>false</code>.
 */
public final class OpenActionChoice extends ChangeEvent2 {

	private final JLabel label;
	private final JRadioButton trueButton;
	private final JRadioButton falseButton;
	/**
	 * Two rows and one column put the buttons below each other.
	 */
	private final JPanel panel = new JPanel(new GridLayout(2, 1));

	/**
	 * @param labelText the text of the label in front of the buttons
	 * @param trueText the text of the button selected for <code>true</code>
	 * @param falseText the text of the button selected for <code>false</code>
	 * @param selection the initial selection
	 */
	public static OpenActionChoice create(String labelText, String trueText, String falseText, boolean selection) {
		final OpenActionChoice choice = new OpenActionChoice(labelText, trueText, falseText);
		// Selecting true here fires a state change through the listener added in the constructor;
		// false does not, since the true button was already unselected.
		choice.setSelection(selection);
		return choice;
	}

	private OpenActionChoice(String labelText, String trueText, String falseText) {
		label = new JLabel(labelText);
		trueButton = new JRadioButton(trueText);
		falseButton = new JRadioButton(falseText);
		// Once either button is chosen, the group keeps exactly one of them selected.
		final ButtonGroup group = new ButtonGroup();
		group.add(trueButton);
		group.add(falseButton);
		// The panel is not opaque, so the parent's background shows through.
		panel.setOpaque(false);
		panel.add(trueButton);
		panel.add(falseButton);
		// The label's mnemonic focuses the true button.
		label.setLabelFor(trueButton);
		// Only the true button is watched, because in the group every switch changes its state, so
		// one listener catches both directions.
		trueButton.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				fireStateChanged();
			}
		});
	}

	public JComponent getComponent() {
		return panel;
	}

	public JComponent getLabelComponent() {
		return label;
	}

	/** The label in front of the buttons. */
	public JComponent getLabel() {
		return label;
	}

	public void register(ComponentRegistry registry) {
		registry.register(trueButton);
		registry.register(falseButton);
	}

	/**
	 * The label and both buttons follow the option's enabled state together.
	 */
	protected void updateEnabled() {
		final boolean enabled = isEnabled();
		label.setEnabled(enabled);
		trueButton.setEnabled(enabled);
		falseButton.setEnabled(enabled);
	}

	/** @return whether the first button is selected */
	public boolean getSelection() {
		// Once a selection is set, the group makes this the opposite of the false button's state.
		return trueButton.isSelected();
	}

	public void setSelection(boolean selection) {
		if (selection) {
			trueButton.setSelected(true);
		}
		else {
			falseButton.setSelected(true);
		}
	}
}
