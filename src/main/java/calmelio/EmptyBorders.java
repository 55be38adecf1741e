package calmelio;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Borders that only keep a margin.
 */
final class EmptyBorders {
	/**
	 * One instance serves all callers, with 2 pixels on each side.
	 */
	private static final Border EMPTY = new EmptyBorder(2, 2, 2, 2);

	private EmptyBorders() {
	}

	static Border empty() {
		return EMPTY;
	}
}
