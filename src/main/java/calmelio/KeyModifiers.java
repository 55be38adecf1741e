package calmelio;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.InputEvent;

/**
 * Modifier masks of key strokes.
 */
public final class KeyModifiers {

	/**
	 * The modifier of menu shortcuts on this platform (Command on macOS, Ctrl elsewhere), as an
	 * extended modifier mask.
	 */
	public static final int MENU_SHORTCUT = GraphicsEnvironment.isHeadless() ? InputEvent.CTRL_DOWN_MASK
			: Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();

	/**
	 * Not instantiated; the headless check keeps the constant from asking the toolkit, which would
	 * throw HeadlessException.
	 */
	private KeyModifiers() {
	}
}
