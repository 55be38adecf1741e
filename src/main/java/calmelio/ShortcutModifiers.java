package calmelio;

import java.awt.event.InputEvent;

/**
 * Modifier sets of shortcuts.
 */
public final class ShortcutModifiers {
	/** The menu shortcut modifier with Shift. */
	public static final int DEFAULT = KeyboardUtil.getMenuShortcutMask() | InputEvent.SHIFT_MASK;

	/**
	 * Holds constants only.
	 */
	private ShortcutModifiers() {
	}
}
