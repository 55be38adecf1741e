package calmelio;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Finds a position for a new window inside an area, cascading away from the top left corners of
 * windows that already occupy it.
 */
public final class ScreenPlacement {
	/**
	 * Both the cascade offset and how close to an occupied corner counts as taken.
	 */
	private static final int STEP = 24;

	private final Rectangle area;
	private final List occupied = new ArrayList();

	public ScreenPlacement(Rectangle area) {
		this.area = new Rectangle(area);
	}

	public void addOccupied(Rectangle bounds) {
		occupied.add(new Rectangle(bounds));
	}

	/**
	 * The first cascade position not taken by an occupied window; the window is kept inside the
	 * area where it fits.
	 */
	public Point findPosition(Dimension size) {
		// A window larger than the area is kept at the area's left or top edge.
		int maxX = Math.max(area.x, area.x + area.width - size.width);
		int maxY = Math.max(area.y, area.y + area.height - size.height);
		Point point = new Point(area.x, area.y);
		// Example: a 1000x800 area at 0,0 and a 400x300 window give maxX 600, maxY 500; with
		// windows at 0,0 and 24,24 the result is 48,48.
		while (isTaken(point)) {
			// When the next step would leave the area, the area's corner is used even though it is
			// taken.
			if (point.x + STEP > maxX || point.y + STEP > maxY) {
				return new Point(area.x, area.y);
			}
			point.translate(STEP, STEP);
		}
		return point;
	}

	private boolean isTaken(Point point) {
		for (Iterator it = occupied.iterator(); it.hasNext();) {
			Rectangle bounds = (Rectangle) it.next();
			if (Math.abs(bounds.x - point.x) < STEP && Math.abs(bounds.y - point.y) < STEP) {
				return true;
			}
		}
		return false;
	}
}
