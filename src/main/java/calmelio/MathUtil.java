package calmelio;

/**
 * Static number helpers.
 */
public final class MathUtil {

	private MathUtil() {
	}

	/**
	 * The value, moved into the range min..max.
	 */
	public static double clamp(double min, double value, double max) {
		// When min > max, the result is min.
		return Math.max(min, Math.min(value, max));
	}

	public static int clamp(int min, int value, int max) {
		return Math.max(min, Math.min(value, max));
	}

	/**
	 * Rounds half up to the nearest int.
	 */
	public static int roundToInt(double value) {
		// Halves round toward positive infinity, so 2.5 gives 3 and -2.5 gives -2.
		return (int) Math.round(value);
	}
}
