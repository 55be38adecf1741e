/*
 * Rescales each reported completion linearly into from..to and forwards it to the wrapped target.
 */
package calmelio;

/**
 * Reports completion 0..1 into the range from..to of another target.
 */
public final class ProgressRange implements ListenerTarget {

	private final ListenerTarget target;
	private final double from;
	private final double to;

	public ProgressRange(ListenerTarget target, double from, double to) {
		this.target = (ListenerTarget) Checks.requireNonNull(target);
		this.from = from;
		this.to = to;
	}

	public void report(double completion) {
		// With from 0.5 and to 0.75, a completion of 0.4 reports 0.5 + 0.25 * 0.4 = 0.6.
		target.report(from + (to - from) * completion);
	}
}
