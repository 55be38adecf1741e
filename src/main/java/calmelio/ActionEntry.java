package calmelio;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * The definition of one action in an {@link ActionGroup}: its name, description, shortcut and
 * toolbar icon. The with... methods return the entry so that calls can be chained.
 */
public final class ActionEntry {
	private final ActionId id;
	private final String name;
	private final String description;
	/**
	 * These parts are set after creation by the with... methods.
	 */
	private KeyStroke keyStroke;
	private Icon icon;
	private String toolbarText;

	ActionEntry(ActionId id, String name, String description) {
		// Only the id is required; name and description may be null.
		this.id = (ActionId) Checks.requireNonNull(id);
		this.name = name;
		this.description = description;
	}

	/**
	 * Sets the shortcut.
	 *
	 * @param keyCode a KeyEvent key code
	 * @param modifiers InputEvent modifier masks, 0 for none
	 */
	public ActionEntry withShortcut(int keyCode, int modifiers) {
		// For example, KeyEvent.VK_S with InputEvent.CTRL_MASK gives Ctrl+S.
		return withKeyStroke(KeyStroke.getKeyStroke(keyCode, modifiers));
	}

	/**
	 * Sets the shortcut; <b>null</b> for none.
	 */
	public ActionEntry withKeyStroke(KeyStroke keyStroke) {
		this.keyStroke = keyStroke;
		return this;
	}

	/**
	 * Sets the icon and the short text shown in toolbars.
	 */
	public ActionEntry withToolbarIcon(Icon icon, String toolbarText) {
		// Icon and text are set together; passing null clears them.
		this.icon = icon;
		this.toolbarText = toolbarText;
		return this;
	}

	public ActionId getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	/** The shortcut, or <b>null</b>. */
	public KeyStroke getKeyStroke() {
		return keyStroke;
	}

	/** The icon, or <b>null</b>. */
	public Icon getIcon() {
		return icon;
	}

	/** The text shown in toolbars, or <b>null</b>. */
	public String getToolbarText() {
		return toolbarText;
	}
}
