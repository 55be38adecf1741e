/*
 * Defines shared status icons as constants, each built once, when the class loads, as a
 * PaintedIcon from a mark, a colour and one shared size; the private constructor keeps the class
 * from being instantiated.
 */
package calmelio;

import java.awt.Color;

import javax.swing.Icon;

/**
 * Icons of the local file statuses ({@link FileStatus2}).
 */
public final class StatusIcons {

	/**
	 * Passed to every icon below, so all twelve share one size.
	 */
	private static final int SIZE = 16;

	public static final Icon CONFLICT = new PaintedIcon("C", new Color(204, 0, 0), SIZE);
	public static final Icon MISSING_ADDED = new PaintedIcon("!", new Color(0, 153, 0), SIZE);
	/**
	 * Shares its "!" mark with MISSING_ADDED, so the two differ only by colour.
	 */
	public static final Icon MISSING = new PaintedIcon("!", new Color(204, 102, 0), SIZE);
	public static final Icon NON_CVS = new PaintedIcon("?", new Color(128, 128, 128), SIZE);
	/**
	 * Shares its "C" mark with CONFLICT and differs only by colour.
	 */
	public static final Icon SOLVED_CONFLICT = new PaintedIcon("C", new Color(204, 102, 0), SIZE);
	public static final Icon MODIFIED = new PaintedIcon("M", new Color(204, 0, 0), SIZE);
	public static final Icon REMOVED = new PaintedIcon("R", new Color(102, 102, 102), SIZE);
	public static final Icon ADDED = new PaintedIcon("A", new Color(0, 153, 0), SIZE);
	public static final Icon UNCHANGED = new PaintedIcon("", new Color(96, 128, 176), SIZE);
	public static final Icon REMOTE_ONLY = new PaintedIcon("\u2193", new Color(0, 102, 204), SIZE);
	public static final Icon IGNORED = new PaintedIcon("I", new Color(176, 176, 176), SIZE);
	public static final Icon UNVERSIONABLE = new PaintedIcon("X", new Color(176, 176, 176), SIZE);

	private StatusIcons() {
	}
}
