/*
 * Provides one shared set of toolbar and menu icons. Each icon is a PaintedIcon built once, with a
 * label, a colour and a size, when the class is loaded. Every getter returns the same instance
 * each time.
 */
package calmelio;

import java.awt.Color;

import javax.swing.Icon;

/**
 * The icons of the actions (toolbar and menu).
 */
public final class IconSet {

	/**
	 * The size given to every action icon except the marker.
	 */
	private static final int SIZE = 16;
	/**
	 * Created when the class loads; the private constructor allows no other instance.
	 */
	private static final IconSet INSTANCE = new IconSet();

	private final Icon compare = new PaintedIcon("C", new Color(0, 102, 204), SIZE);
	private final Icon log = new PaintedIcon("L", new Color(0, 128, 96), SIZE);
	private final Icon refresh = new PaintedIcon("R", new Color(0, 140, 0), SIZE);
	/**
	 * The only icon labelled with two characters rather than one.
	 */
	private final Icon changeReport = new PaintedIcon("Ch", new Color(102, 51, 153), SIZE);
	private final Icon annotate = new PaintedIcon("A", new Color(153, 102, 0), SIZE);
	private final Icon checkOut = new PaintedIcon("O", new Color(51, 102, 153), SIZE);
	private final Icon recursive = new PaintedIcon("+", new Color(96, 96, 96), SIZE);
	private final Icon unchanged = new PaintedIcon("=", new Color(128, 128, 128), SIZE);
	private final Icon update = new PaintedIcon("U", new Color(0, 153, 153), SIZE);
	/**
	 * The marker has an empty label and size 8, half that of the others, since it is placed beside
	 * another icon.
	 */
	private final Icon marker = new PaintedIcon("", new Color(204, 0, 0), 8);

	private IconSet() {
	}

	public static IconSet getInstance() {
		return INSTANCE;
	}

	public Icon getCompareIcon() {
		return compare;
	}

	public Icon getLogIcon() {
		return log;
	}

	public Icon getRefreshIcon() {
		return refresh;
	}

	public Icon getChangeReportIcon() {
		return changeReport;
	}

	public Icon getAnnotateIcon() {
		return annotate;
	}

	public Icon getCheckOutIcon() {
		return checkOut;
	}

	public Icon getRecursiveIcon() {
		return recursive;
	}

	public Icon getUnchangedIcon() {
		return unchanged;
	}

	public Icon getUpdateIcon() {
		return update;
	}

	/** A small mark placed beside other icons. */
	public Icon getMarkerIcon() {
		return marker;
	}
}
