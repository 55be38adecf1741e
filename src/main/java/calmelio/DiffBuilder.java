package calmelio;

public class DiffBuilder {
    private final RangeSource left;
    private final DiffListener editor;
    private final LcsFinder lcsFinder;

    public DiffBuilder(RangeSource left, DiffListener editor, int threshold) {
        // threshold must be at least 2 and is passed on to LcsFinder.
        Assert.assertTrue(threshold >= 2);
        this.left = left;
        this.editor = editor;
        this.lcsFinder = new LcsFinder(left.getFirst(), left.getSecond(), threshold);
    }

    public void diff() throws DiffException {
        diffSequences(new SequenceWindow(left));
    }

    /**
     * Positions inside the window are 1-based. Windows with an empty side produce no output.
     */
    private void diffSequences(SequenceWindow script) throws DiffException {
        int leftLen = script.getLeftLength();
        int rightLen = script.getRightLength();
        if (leftLen < 1 || rightLen < 1) {
            return;
        }

        int dist = lcsFinder.findMiddleSnake(script);
        // No distance found: the whole window is emitted as one common range.
        if (dist <= 0) {
            emitRange(script, 1, leftLen, 1, rightLen);
            return;
        }

        // D > 0 ("normal case")
        int x = lcsFinder.getSnake().getStartX();   // start of snake-candidate
        int y = lcsFinder.getSnake().getStartY();
        int u = lcsFinder.getSnake().getEndX();   // end of snake-candidate
        int v = lcsFinder.getSnake().getEndY();

        // With distance 1 the lengths must differ by exactly one; any other case hits the
        // assertion.
        if (dist == 1) {
            // emit the snake-candidate
            if (rightLen == leftLen + 1) {
                // simple insertion from 1 .. x to 1 .. y-1
                emitRange(script, 1, x, 1, y - 1);
                // common part is x+1 .. u to y+1 .. v
                emitRange(script, x + 1, u, y + 1, v);
            } else if (leftLen == rightLen + 1) {
                // simple deletion from 1 .. x-1 to 1 .. y
                emitRange(script, 1, x - 1, 1, y);
                // common part is x+1 .. u to y+1 .. v (should be mostly empty)
                emitRange(script, x + 1, u, y + 1, v);
            } else {
                Assert.assertTrue(false);  // never happens
            }
            return;
        }

        // for part 1: uses left_start..left_end and right_start..right_end to record
        // the inverse from the current situation of the sequence and the orig. start.

        // for part 2: will also restore this seq-object
        int leftStart = script.getLeftStart();   // offset for left sequence in the sequence object
        int leftEnd = script.getLeftEnd();
        int rightStart = script.getRightStart();  // offset for the right
        int rightEnd = script.getRightEnd();

        try {
            // part 1:  1 .. x-1 compared with 1 .. y-1,
            //   which is left_start .. left_start+x-1 compared with right_start .. right_start+y-1
            script.setRange(leftStart, leftStart + x - 1, rightStart, rightStart + y - 1);
            diffSequences(script);   // recursion

            // part 2: emit the snake x+1 .. u compared with y+1 .. v
            script.setRange(leftStart, leftEnd, rightStart, rightEnd);   // restore
            emitRange(script, x + 1, u, y + 1, v);

            // part 3: the rest behind the snake
            script.setRange(leftStart + u, leftEnd, rightStart + v, rightEnd);
            diffSequences(script);   // recursion
        } finally {
            // The window is restored even when a DiffException escapes, so the caller's window is
            // unchanged.
            script.setRange(leftStart, leftEnd, rightStart, rightEnd);   // restore
        }
    }

    /**
     * Both ranges must have the same length, and an empty range (from > to) is skipped. Example:
     * window left start 10 with leftFrom 3 gives 12, which is reported as 11.
     */
    private void emitRange(SequenceWindow script, int leftFrom, int leftTo, int rightFrom, int rightTo) throws DiffException {
        Assert.assertTrue((leftTo-leftFrom) == (rightTo-rightFrom));  // range and length have to match
        if ((leftFrom > leftTo) || (rightFrom > rightTo)) {
            return;
        }

        int i;
        for (i = 0; i < leftTo - leftFrom; i++) {
            Assert.assertTrue(script.isEqual(leftFrom + i, rightFrom + i));  // equality check -> not making changes!
        }

        // recompute positions, Diff starts with 1, Sequence[Comparator] with 0
        int unadjustedLeftFrom = script.getLeftStart() + leftFrom - 1;
        int unadjustedLeftTo = script.getLeftStart() + leftTo - 1;
        int unadjustedRightFrom = script.getRightStart() + rightFrom - 1;
        int unadjustedRightTo = script.getRightStart() + rightTo - 1;

        //report back
        editor.reportRange(unadjustedLeftFrom - 1, unadjustedLeftTo - 1, unadjustedRightFrom - 1, unadjustedRightTo - 1);
    }
}
