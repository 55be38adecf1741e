/*
 * Sorts frames by title, ignoring case; a null title counts as the empty string, so untitled
 * frames sort first.
 */
package calmelio;

import java.awt.Frame;
import java.util.Comparator;

/**
 * Orders windows by title, ignoring case.
 */
final class WindowComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		return String.CASE_INSENSITIVE_ORDER.compare(title((Frame) o1), title((Frame) o2));
	}

	private static String title(Frame frame) {
		return frame.getTitle() != null ? frame.getTitle() : "";
	}
}
