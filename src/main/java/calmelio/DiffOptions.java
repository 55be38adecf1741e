package calmelio;

/**
 * Limits of a sequence diff: how deep the search for common runs goes, and whether the diff was
 * cancelled.
 */
public final class DiffOptions {
    private final int searchDepth;
    /**
     * Volatile, so a cancel from another thread is seen by the thread running the diff.
     */
    private volatile boolean cancelled;

    /**
     * @param searchDepth the deepest search, at least 2; Integer.MAX_VALUE for an exact diff
     */
    public DiffOptions(int searchDepth) {
        Checks.check(searchDepth >= 2);
        this.searchDepth = searchDepth;
    }

    public int getSearchDepth() {
        return searchDepth;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
