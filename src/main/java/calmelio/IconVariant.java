package calmelio;

import javax.swing.Icon;

/**
 * An icon in a normal and a focused form.
 */
final class IconVariant {

	private final Icon normal;
	private final Icon focused;

	IconVariant(Icon normal, Icon focused) {
		this.normal = normal;
		this.focused = focused;
	}

	/**
	 * true gives the focused form.
	 */
	public Icon getIcon(boolean isFocused) {
		return isFocused ? focused : normal;
	}
}
