package calmelio;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * The kind of a message dialog, shown as the dialog's icon. The kinds are in {@link DialogTypes}.
 */
public final class MessageIcon {
	private final String name;
	private final String iconKey;

	MessageIcon(String name, String iconKey) {
		this.name = name;
		this.iconKey = iconKey;
	}

	/** The look and feel's icon for this kind, or <b>null</b>. */
	public Icon getIcon() {
		// Looked up on every call, so a change of look and feel shows the new icon.
		return UIManager.getIcon(iconKey);
	}

	public String toString() {
		return name;
	}
}
