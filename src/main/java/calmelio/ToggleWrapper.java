package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JToggleButton;

/**
 * A button that shows the state of a toggle model; pressing it runs {@link #onAction()}. Its flag
 * tells whether the button can be used.
 */
public abstract class ToggleWrapper {
	private final JToggleButton button = new JToggleButton();
	private final ButtonView view = new ButtonView(button);

	protected ToggleWrapper(final ToggleModel model, boolean alignLeft) {
		button.setHorizontalAlignment(alignLeft ? AbstractButton.LEFT : AbstractButton.CENTER);
		// Starts out showing the model's state.
		button.setSelected(model.isSelected());
		model.addListener(new ToggleModelListener() {
			public void modelChanged(ToggleModel changed) {
				// Changes to the model made elsewhere update the button; setSelected fires no
				// action event, so onAction does not run.
				button.setSelected(changed.isSelected());
			}
		});
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The button has already toggled itself, so the model follows it; onAction then
				// sees the model already updated.
				model.setSelected(button.isSelected());
				onAction();
			}
		});
	}

	/** Runs when the button is pressed. */
	protected abstract void onAction();

	public AbstractButton getButton() {
		return button;
	}

	protected ButtonView getView() {
		return view;
	}

	/** Whether the button can be used. */
	protected void setFlag(boolean flag) {
		// Disabling only blocks presses; the selection still follows the model.
		button.setEnabled(flag);
	}
}
