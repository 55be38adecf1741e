package calmelio;

import javax.swing.AbstractButton;

/**
 * How a {@link ToggleWrapper}'s button looks: its text and the name of its action.
 */
public final class ButtonView {
	private final AbstractButton button;

	ButtonView(AbstractButton button) {
		this.button = button;
	}

	public void configure(String key, String text) {
		// The key becomes the action command, telling the button's events apart whatever text it
		// shows.
		button.setActionCommand(key);
		button.setText(text);
	}
}
