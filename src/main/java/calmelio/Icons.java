package calmelio;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Icons of dialogs, trees and fields. Look-and-feel icons are used where one fits; the others are
 * plain generated icons.
 */
public final class Icons {

	/** The warning sign of message dialogs. */
	public static final Icon WARNING = lookAndFeelIcon("OptionPane.warningIcon", "!", new Color(230, 160, 0), 32);

	/**
	 * The constants are made once when the class loads.
	 */
	private static final Icon DEFAULT = new PaintedIcon("", new Color(160, 160, 160), 16);
	private static final IconVariant PLAIN = variant(new Color(96, 128, 176), "");
	private static final IconVariant HIDDEN = variant(new Color(176, 176, 176), "");
	/**
	 * The arrow marks links; the hidden forms are grey.
	 */
	private static final IconVariant LINK = variant(new Color(96, 128, 176), "\u2192");
	private static final IconVariant LINK_HIDDEN = variant(new Color(176, 176, 176), "\u2192");

	private Icons() {
	}

	/** A label showing the icon alone. */
	public static JLabel icon(Icon icon) {
		// The label has no text.
		return new JLabel(icon);
	}

	public static Icon aboutBackground() {
		// A new icon for each call, unlike the constants.
		return new PaintedIcon("", new Color(0, 51, 102), 96);
	}

	public static Icon defaultIcon() {
		return DEFAULT;
	}

	public static Icon getBrowseIcon() {
		// Looked up on each call, so this follows the current look and feel, unlike the constants.
		return lookAndFeelIcon("FileView.directoryIcon", "...", new Color(96, 96, 96), 16);
	}

	public static Icon getFolderIcon() {
		return lookAndFeelIcon("Tree.openIcon", "", new Color(230, 190, 80), 16);
	}

	public static Icon getClosedFolderIcon() {
		return lookAndFeelIcon("Tree.closedIcon", "", new Color(230, 190, 80), 16);
	}

	public static Icon getDialogIcon() {
		return lookAndFeelIcon("OptionPane.errorIcon", "!", new Color(204, 0, 0), 32);
	}

	public static Icon getMenuIcon() {
		return new PaintedIcon("\u2261", new Color(96, 96, 96), 16);
	}

	/** Node icons: a plain node, a hidden one, a link, and a hidden link. */
	public static IconVariant plain() {
		return PLAIN;
	}

	public static IconVariant hidden() {
		return HIDDEN;
	}

	public static IconVariant link() {
		return LINK;
	}

	public static IconVariant linkHidden() {
		return LINK_HIDDEN;
	}

	private static IconVariant variant(Color color, String letter) {
		// The focused form is the same letter in a darker colour.
		return new IconVariant(new PaintedIcon(letter, color, 16), new PaintedIcon(letter, color.darker(), 16));
	}

	private static Icon lookAndFeelIcon(String key, String letter, Color color, int size) {
		final Icon icon = UIManager.getIcon(key);
		// A painted letter stands in when the look and feel has no icon for the key.
		return icon != null ? icon : new PaintedIcon(letter, color, size);
	}
}
