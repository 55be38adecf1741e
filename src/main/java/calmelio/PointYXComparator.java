/*
 * Orders points in reading order, by y first and then by x; points with equal coordinates compare
 * as 0.
 */
package calmelio;

import java.awt.Point;
import java.util.Comparator;

/**
 * Compares two Point objects, first by y, then by x.
 */
final class PointYXComparator implements Comparator {
    public int compareByPosition(final Point left, final Point right) {
        // For example, (5,1) comes before (2,3) because its y is smaller; x is compared only when
        // the y values match.
        if (left.y < right.y) {
            return -1;
        }
        if (left.y > right.y) {
            return 1;
        }

        if (left.x < right.x) {
            return -1;
        }
        if (left.x > right.x) {
            return 1;
        }
        return 0;
    }

    public int compare(final Object left, final Object right) {
        return compareByPosition((Point) left, (Point) right);
    }
}
