/*
 * Keeps four toolbar icons, each a PaintedIcon made once when the class loads; every call hands
 * out that same shared instance, and the class itself cannot be instantiated.
 */
package calmelio;

import java.awt.Color;

import javax.swing.Icon;

/**
 * Toolbar icons of the compare view actions.
 */
public final class DiffIcons {

	/**
	 * Side length given to every icon, so all four are drawn at one size.
	 */
	private static final int SIZE = 16;
	private static final Icon TAKE_LEFT = new PaintedIcon("\u2192", new Color(0, 102, 204), SIZE);
	private static final Icon TAKE_RIGHT = new PaintedIcon("\u2190", new Color(0, 102, 204), SIZE);
	private static final Icon PREVIOUS_DIFF = new PaintedIcon("\u2191", new Color(0, 128, 96), SIZE);
	private static final Icon NEXT_DIFF = new PaintedIcon("\u2193", new Color(0, 128, 96), SIZE);

	private DiffIcons() {
	}

	public static Icon takeLeft() {
		return TAKE_LEFT;
	}

	public static Icon takeRight() {
		return TAKE_RIGHT;
	}

	public static Icon previousDiff() {
		return PREVIOUS_DIFF;
	}

	public static Icon nextDiff() {
		return NEXT_DIFF;
	}
}
