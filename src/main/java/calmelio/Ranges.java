package calmelio;

/**
 * Static helpers for closed number ranges.
 */
public final class Ranges {

	private Ranges() {
	}

	/**
	 * @return whether min &lt;= value &lt;= max
	 */
	public static boolean isWithin(long min, long value, long max) {
		return min <= value && value <= max;
	}

	/**
	 * @return value limited to min..max
	 */
	public static int clamp(int min, int value, int max) {
		// When min > max the result is min.
		return Math.max(min, Math.min(value, max));
	}

	/**
	 * @return the length of the overlap of [min1, max1] and [min2, max2], 0 if they do not overlap
	 */
	public static int overlap(int min1, int max1, int min2, int max2) {
		// A difference of ends: [1,5] and [3,8] give 5 - 3 = 2, and touching ranges [1,3] and
		// [3,5] give 0.
		return Math.max(0, Math.min(max1, max2) - Math.max(min1, min2));
	}
}
