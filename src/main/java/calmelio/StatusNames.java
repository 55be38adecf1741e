package calmelio;

import java.awt.Color;

import javax.swing.Icon;

/**
 * The names of the change statuses a compare or change report shows, and the icons of the
 * change kinds of its entries.
 */
public final class StatusNames {
	public static final String EQUAL = "equal";
	public static final String NEW = "new";
	public static final String MISSING = "missing";
	public static final String CHANGED = "changed";
	public static final String ADDED = "added";
	public static final String REMOVED = "removed";

	/**
	 * This is the same 16-pixel size as StatusIcons.
	 */
	private static final int SIZE = 16;

	/** The plain file icon that status marks are drawn beside. */
	public static final Icon BASE_ICON = new PaintedIcon("", new Color(128, 128, 128), SIZE);
	/**
	 * Each change kind pairs a sign with its colour: green plus, red minus, blue star.
	 */
	public static final Icon addedIcon = new PaintedIcon("+", new Color(0, 140, 0), SIZE);
	public static final Icon removedIcon = new PaintedIcon("-", new Color(204, 0, 0), SIZE);
	public static final Icon modifiedIcon = new PaintedIcon("*", new Color(0, 102, 204), SIZE);
	/**
	 * This is an alias of BASE_ICON, so an entry with no change kind shows the plain file icon.
	 */
	public static final Icon defaultIcon = BASE_ICON;

	private StatusNames() {
	}
}
