package calmelio;

/**
 * A part of both sequences of a {@link RangeSource}. Start and end are 1-based and inclusive
 * (end = start - 1 for an empty side); positions inside the window are 1-based too.
 */
public final class SequenceWindow {

	private final int[] first;
	private final int[] second;
	private int leftStart;
	private int leftEnd;
	private int rightStart;
	private int rightEnd;

	/**
	 * Creates a window over both whole sequences.
	 */
	public SequenceWindow(RangeSource source) {
		this.first = source.getFirst();
		this.second = source.getSecond();
		// Whole sequences: 1..length on each side; an empty sequence gives end 0, which is start -
		// 1.
		setRange(1, first.length, 1, second.length);
	}

	public void setRange(int leftStart, int leftEnd, int rightStart, int rightEnd) {
		this.leftStart = leftStart;
		this.leftEnd = leftEnd;
		this.rightStart = rightStart;
		this.rightEnd = rightEnd;
	}

	public int getLeftStart() {
		return leftStart;
	}

	public int getLeftEnd() {
		return leftEnd;
	}

	public int getRightStart() {
		return rightStart;
	}

	public int getRightEnd() {
		return rightEnd;
	}

	public int getLeftLength() {
		// Inclusive bounds, hence +1: start 3, end 5 gives 3; end = start - 1 gives 0.
		return leftEnd - leftStart + 1;
	}

	public int getRightLength() {
		return rightEnd - rightStart + 1;
	}

	/**
	 * @param left  1-based position in the left part of the window
	 * @param right 1-based position in the right part of the window
	 */
	public boolean isEqual(int left, int right) {
		// -2 undoes both 1-based offsets: leftStart 4 and left 1 read first[3].
		return first[leftStart + left - 2] == second[rightStart + right - 2];
	}
}
