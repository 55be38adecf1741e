package calmelio;

/**
 * Keyboard modifiers of the platform.
 */
public final class KeyboardUtil {
	private KeyboardUtil() {
	}

	/**
	 * The modifier of menu shortcuts (Command on macOS, Ctrl elsewhere).
	 */
	public static int getMenuShortcutMask() {
		// Reads the shared mask on every call instead of keeping its own.
		return KeyBindings.Shortcuts.menuMask;
	}
}
