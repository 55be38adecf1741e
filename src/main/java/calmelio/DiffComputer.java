package calmelio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Computes the differences of two line sequences with Myers' O(ND) algorithm in its linear-space
 * form (middle snake, divide and conquer).
 */
public final class DiffComputer {

	private final int[] left;
	private final int[] right;
	private final boolean[] leftChanged;
	private final boolean[] rightChanged;
	private final int[] forward;
	private final int[] backward;
	private final int offset;

	/**
	 * @param eol if not null, the kind of line break ("\n", "\r\n", "\r") is ignored when lines
	 *            are compared; a line with a break still differs from one without
	 * @throws ParseFailure if a side holds binary content (a zero byte)
	 */
	public static DiffResult compute(LineSequence2 left, LineSequence2 right, byte[] eol)
			throws IOException, ParseFailure {
		// One map for both sides, so equal lines on either side get the same id.
		final Map ids = new HashMap();
		final int[] leftIds = toIds(left, ids, eol != null);
		final int[] rightIds = toIds(right, ids, eol != null);
		final DiffComputer computer = new DiffComputer(leftIds, rightIds);
		computer.compare(0, leftIds.length, 0, rightIds.length);
		return new DiffResult(computer.buildHunks(), left, right);
	}

	private DiffComputer(int[] left, int[] right) {
		this.left = left;
		this.right = right;
		this.leftChanged = new boolean[left.length];
		this.rightChanged = new boolean[right.length];
		// Shifts a diagonal k, which lies between -(n+m) and n+m, to a non-negative index; 3 and 2
		// lines give offset 6 and arrays of 13.
		this.offset = left.length + right.length + 1;
		// Both arrays are sized for the whole input and reused by every middleSnake call.
		this.forward = new int[2 * offset + 1];
		this.backward = new int[2 * offset + 1];
	}

	/**
	 * Maps every line to a number; equal lines get equal numbers.
	 */
	private static int[] toIds(LineSequence2 lines, Map ids, boolean ignoreEol)
			throws IOException, ParseFailure {
		final int[] result = new int[lines.size()];
		for (int i = 0; i < result.length; i++) {
			final byte[] data = lines.getLine(i).getData();
			int length = data.length;
			for (int b = 0; b < length; b++) {
				// Any zero byte makes the content binary and ends the whole comparison.
				if (data[b] == 0) {
					throw new ParseFailure("Binary content cannot be compared line by line.");
				}
			}
			RawBytes key = lines.getLine(i);
			if (ignoreEol && length > 0 && (data[length - 1] == '\n' || data[length - 1] == '\r')) {
				// All trailing CR and LF bytes go, so "a\r\n", "a\n" and "a\r" all become "a\n",
				// while "a" stays different.
				while (length > 0 && (data[length - 1] == '\n' || data[length - 1] == '\r')) {
					length--;
				}
				// the kind of break does not count, but a break against none does
				final byte[] normalized = new byte[length + 1];
				System.arraycopy(data, 0, normalized, 0, length);
				normalized[length] = '\n';
				key = new RawBytes(normalized, 0, normalized.length);
			}
			Integer id = (Integer) ids.get(key);
			if (id == null) {
				// Ids are handed out in order of first appearance: 0, 1, 2 and so on.
				id = new Integer(ids.size());
				ids.put(key, id);
			}
			result[i] = id.intValue();
		}
		return result;
	}

	/**
	 * Marks the changed lines of left[leftStart, leftEnd) and right[rightStart, rightEnd).
	 */
	private void compare(int leftStart, int leftEnd, int rightStart, int rightEnd) {
		// The common prefix and suffix are stripped first; they are never marked changed.
		while (leftStart < leftEnd && rightStart < rightEnd && left[leftStart] == right[rightStart]) {
			leftStart++;
			rightStart++;
		}
		while (leftStart < leftEnd && rightStart < rightEnd && left[leftEnd - 1] == right[rightEnd - 1]) {
			leftEnd--;
			rightEnd--;
		}
		// With one side empty, every line left on the other side is changed.
		if (leftStart == leftEnd) {
			for (int j = rightStart; j < rightEnd; j++) {
				rightChanged[j] = true;
			}
			return;
		}
		if (rightStart == rightEnd) {
			for (int i = leftStart; i < leftEnd; i++) {
				leftChanged[i] = true;
			}
			return;
		}
		// Both sides are non-empty and differ at both ends here; the snake splits the range into
		// two smaller ones.
		final int[] snake = middleSnake(leftStart, leftEnd, rightStart, rightEnd);
		compare(leftStart, snake[0], rightStart, snake[1]);
		compare(snake[2], leftEnd, snake[3], rightEnd);
	}

	/**
	 * @return start x, start y, end x, end y of the middle snake in absolute line numbers
	 */
	private int[] middleSnake(int leftStart, int leftEnd, int rightStart, int rightEnd) {
		final int n = leftEnd - leftStart;
		final int m = rightEnd - rightStart;
		// With an odd delta the paths meet during a forward step, with an even one during a
		// backward step.
		final int delta = n - m;
		final boolean odd = (delta & 1) != 0;
		// Half the largest edit distance, rounded up; 3 and 2 lines give 3.
		final int max = (n + m + 1) / 2;
		// Seeds round 0, so diagonal 0 starts at x = 0 on both sides.
		forward[offset + 1] = 0;
		backward[offset + 1] = 0;
		for (int d = 0; d <= max; d++) {
			for (int k = -d; k <= d; k += 2) {
				int x;
				// Moves down from k+1 (same x) or right from k-1 (x + 1), whichever path reaches
				// further.
				if (k == -d || (k != d && forward[offset + k - 1] < forward[offset + k + 1])) {
					x = forward[offset + k + 1];
				} else {
					x = forward[offset + k - 1] + 1;
				}
				int y = x - k;
				final int startX = x;
				final int startY = y;
				while (x < n && y < m && left[leftStart + x] == right[rightStart + y]) {
					x++;
					y++;
				}
				forward[offset + k] = x;
				// c is the backward diagonal lying on forward diagonal k, since backward
				// coordinates count from the end.
				final int c = delta - k;
				// Checks only against backward paths of round d-1, as backward has not run in
				// round d yet.
				if (odd && x <= n && y <= m && c >= -(d - 1) && c <= d - 1 && x + backward[offset + c] >= n) {
					// The forward snake from its start to where it ended, made absolute.
					return new int[] {leftStart + startX, rightStart + startY, leftStart + x, rightStart + y};
				}
			}
			for (int c = -d; c <= d; c += 2) {
				int x;
				if (c == -d || (c != d && backward[offset + c - 1] < backward[offset + c + 1])) {
					x = backward[offset + c + 1];
				} else {
					x = backward[offset + c - 1] + 1;
				}
				int y = x - c;
				final int startX = x;
				final int startY = y;
				// Backward x counts lines from the end, so the left line compared is leftEnd-1-x.
				while (x < n && y < m && left[leftEnd - 1 - x] == right[rightEnd - 1 - y]) {
					x++;
					y++;
				}
				backward[offset + c] = x;
				final int k = delta - c;
				// Checks against forward paths of the same round d, which are already done.
				if (!odd && x <= n && y <= m && k >= -d && k <= d && x + forward[offset + k] >= n) {
					// Converts distances from the end back to positions; the snake runs from
					// leftEnd-x to leftEnd-startX.
					return new int[] {leftEnd - x, rightEnd - y, leftEnd - startX, rightEnd - startY};
				}
			}
		}
		throw new IllegalStateException("No middle snake found.");
	}

	/**
	 * Joins the marked lines into hunks; the unchanged lines of both sides pair up in order.
	 */
	private List buildHunks() {
		final List hunks = new ArrayList();
		int i = 0;
		int j = 0;
		while (i < left.length || j < right.length) {
			// Lines unchanged on both sides pair up and lie outside every hunk.
			if (i < left.length && j < right.length && !leftChanged[i] && !rightChanged[j]) {
				i++;
				j++;
				continue;
			}
			final int startI = i;
			final int startJ = j;
			// Once one side is used up, the remaining lines of the other go into the hunk even if
			// unmarked.
			while (i < left.length && (leftChanged[i] || j >= right.length)) {
				i++;
			}
			while (j < right.length && (rightChanged[j] || i >= left.length)) {
				j++;
			}
			// Ends are inclusive, so an empty side gives end = start - 1; two lines inserted at
			// right 4 against left 4 give DiffHunk(4, 3, 4, 5).
			hunks.add(new DiffHunk(startI, i - 1, startJ, j - 1));
		}
		return hunks;
	}
}
