package calmelio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * A check box option of a form.
 */
public class CheckOption extends OptionComponent {

	private final JCheckBox checkBox;

	public CheckOption(String text) {
		checkBox = new JCheckBox(text);
		// Item events come for ticking and unticking, also from setSelected, so the action runs on
		// every real change.
		checkBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				runAction();
			}
		});
	}

	public JComponent getComponent() {
		return checkBox;
	}

	/** There is no separate label; the text is shown on the check box itself. */
	public JComponent getLabelComponent() {
		return null;
	}

	public void register(ComponentRegistry registry) {
		registry.register(checkBox);
	}

	public boolean isSelected() {
		return checkBox.isSelected();
	}

	/** Listeners are told only if the state really changes. */
	public void setSelected(boolean selected) {
		checkBox.setSelected(selected);
	}

	/**
	 * Combined with isEnabled, so making a disabled option editable leaves it disabled.
	 */
	public void setEditable(boolean editable) {
		checkBox.setEnabled(editable && isEnabled());
	}

	protected void updateEnabled() {
		checkBox.setEnabled(isEnabled());
	}
}
