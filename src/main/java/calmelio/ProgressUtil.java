package calmelio;

/**
 * Splits an {@link Event} into parts, each covering a sub-range of its progress.
 */
public final class ProgressUtil {

	private ProgressUtil() {
	}

	/**
	 * Returns an event whose progress 0..1 maps to from..to of the given event. Messages and
	 * context go to the given event unchanged.
	 */
	public static Event subRange(final Event event, final double from, final double to) {
		Checks.requireNonNull(event);
		return new Event() {
			public void setProgress(double fraction) {
				// Example: split(event, 1, 4) maps fraction 0.5 to 0.25 + 0.25 * 0.5 = 0.375.
				event.setProgress(from + (to - from) * fraction);
			}

			public void setMessage(String message) {
				event.setMessage(message);
			}

			public void setContext(Object context) {
				event.setContext(context);
			}
		};
	}

	/**
	 * Returns the event for step index (0-based) of count equal steps.
	 */
	public static Event split(Event event, int index, int count) {
		// The double casts keep 1 / 4 from dividing to 0; count must be positive, or the bounds
		// are not finite.
		return subRange(event, (double) index / count, (double) (index + 1) / count);
	}
}
