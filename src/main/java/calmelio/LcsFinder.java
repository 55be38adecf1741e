package calmelio;

/**
 * Finds the middle snake of a {@link SequenceWindow} with Myers' O(ND) algorithm, searching from
 * both ends at once. If the search would go deeper than the threshold, the point furthest from
 * the start is taken instead, so the result is then no longer minimal.
 */
public final class LcsFinder {

	/**
	 * A diagonal run of equal elements: after startX elements of the left part and startY of the
	 * right part, the elements up to endX and endY (window positions, 1-based) are equal.
	 */
	public static final class Snake {

		private int startX;
		private int startY;
		private int endX;
		private int endY;

		void set(int startX, int startY, int endX, int endY) {
			this.startX = startX;
			this.startY = startY;
			this.endX = endX;
			this.endY = endY;
		}

		public int getStartX() {
			return startX;
		}

		public int getStartY() {
			return startY;
		}

		public int getEndX() {
			return endX;
		}

		public int getEndY() {
			return endY;
		}
	}

	private final int[] forward;
	private final int[] backward;
	private final int offset;
	private final int threshold;
	private final Snake snake = new Snake();

	/**
	 * @param threshold the deepest search, at least 2
	 */
	public LcsFinder(int[] first, int[] second, int threshold) {
		// Diagonals from -offset to offset fit the arrays, so a window must fit in first and
		// second or indexes leave the arrays.
		this.offset = first.length + second.length + 2;
		this.forward = new int[2 * offset + 1];
		this.backward = new int[2 * offset + 1];
		this.threshold = threshold;
	}

	/**
	 * The snake starts after the d-th edit of the forward search, or is the last diagonal of
	 * the backward search; an edit distance of 1 always gives the first kind.
	 *
	 * @return the edit distance of the window (0 if both parts are equal), or a value above 1
	 *         if the search was cut off at the threshold
	 */
	public int findMiddleSnake(SequenceWindow window) {
		final int n = window.getLeftLength();
		final int m = window.getRightLength();
		final int delta = n - m;
		final boolean odd = (delta & 1) != 0;
		// Half the largest edit distance, rounded up; for example n = 3 and m = 4 give 4.
		final int max = (n + m + 1) / 2;
		// Seeding diagonal 1 with 0 makes the d = 0 step start at x = 0 on diagonal 0.
		forward[offset + 1] = 0;
		backward[offset + 1] = 0;
		for (int d = 0; d <= max; d++) {
			for (int k = -d; k <= d; k += 2) {
				int x;
				// Continue from the neighbour that got further: from k + 1 x is kept (a step
				// down), from k - 1 it grows by one (a step right).
				if (k == -d || (k != d && forward[offset + k - 1] < forward[offset + k + 1])) {
					x = forward[offset + k + 1];
				} else {
					x = forward[offset + k - 1] + 1;
				}
				int y = x - k;
				final int startX = x;
				final int startY = y;
				// Window positions are 1-based, hence x + 1 and y + 1.
				while (x < n && y < m && x >= 0 && y >= 0 && window.isEqual(x + 1, y + 1)) {
					x++;
					y++;
				}
				forward[offset + k] = x;
				// Backward diagonals are counted from the end, so forward diagonal k meets
				// backward diagonal delta - k.
				final int c = delta - k;
				// For an odd delta the paths can first meet in the forward pass, against backward
				// diagonals of depth d - 1.
				if (odd && x <= n && y <= m && c >= -(d - 1) && c <= d - 1 && x + backward[offset + c] >= n) {
					snake.set(startX, startY, x, y);
					return 2 * d - 1;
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
				// The backward search counts from the end: n - x and m - y are the elements just
				// before the point.
				while (x < n && y < m && x >= 0 && y >= 0 && window.isEqual(n - x, m - y)) {
					x++;
					y++;
				}
				backward[offset + c] = x;
				final int k = delta - c;
				if (!odd && x <= n && y <= m && k >= -d && k <= d && x + forward[offset + k] >= n) {
					// Backward coordinates are turned back into window positions, so the snake
					// still runs from start to end.
					snake.set(n - x, m - y, n - startX, m - startY);
					return 2 * d;
				}
			}
			// Checked only after both passes, so depth d is always searched in full.
			if (d >= threshold) {
				cutOff(d, n, m);
				return 2 * d;
			}
		}
		throw new IllegalStateException("No middle snake found.");
	}

	/**
	 * Splits at the valid forward point that got furthest; it is neither the start nor the end.
	 */
	private void cutOff(int d, int n, int m) {
		int bestX = -1;
		int bestY = -1;
		for (int k = -d; k <= d; k += 2) {
			final int x = forward[offset + k];
			final int y = x - k;
			// The first valid point wins ties; a later one needs a strictly larger x + y.
			if (x >= 0 && x <= n && y >= 0 && y <= m && (bestX < 0 || x + y > bestX + bestY)) {
				bestX = x;
				bestY = y;
			}
		}
		snake.set(bestX, bestY, bestX, bestY);
	}

	public Snake getSnake() {
		return snake;
	}
}
