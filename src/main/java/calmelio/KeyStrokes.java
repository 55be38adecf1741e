package calmelio;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Key stroke constants and conversions.
 */
public final class KeyStrokes {

	/** Moves the selected files to another change set. */
	public static final KeyStroke moveToChangeset = KeyStroke.getKeyStroke(KeyEvent.VK_M,
			KeyModifiers.MENU_SHORTCUT | InputEvent.SHIFT_DOWN_MASK);

	private KeyStrokes() {
	}

	/**
	 * Replaces Ctrl by the platform's menu shortcut modifier. Returns the same instance when
	 * nothing changes (also for no stroke).
	 */
	public static KeyStroke adjust(KeyStroke stroke) {
		if (stroke == null) {
			return null;
		}
		final int modifiers = stroke.getModifiers();
		// Nothing changes without Ctrl, or where the menu modifier is already Ctrl.
		if ((modifiers & InputEvent.CTRL_DOWN_MASK) == 0 || KeyModifiers.MENU_SHORTCUT == InputEvent.CTRL_DOWN_MASK) {
			return stroke;
		}
		// Clears both the old and the extended Ctrl bits, then adds the menu modifier.
		final int adjusted = (modifiers & ~(InputEvent.CTRL_DOWN_MASK | InputEvent.CTRL_MASK)) | KeyModifiers.MENU_SHORTCUT;
		if (stroke.getKeyCode() == KeyEvent.VK_UNDEFINED) {
			// Typed-character strokes have no key code, so they are rebuilt from their character.
			return KeyStroke.getKeyStroke(Character.valueOf(stroke.getKeyChar()), adjusted);
		}
		return KeyStroke.getKeyStroke(stroke.getKeyCode(), adjusted, stroke.isOnKeyRelease());
	}

	/**
	 * The text form that KeyStroke.getKeyStroke(String) reads back, for example "ctrl shift M";
	 * null for null.
	 */
	public static String format(KeyStroke stroke) {
		if (stroke == null) {
			return null;
		}
		// For example "ctrl shift pressed M" becomes "ctrl shift M".
		return stroke.toString().replaceFirst("pressed ", "");
	}
}
