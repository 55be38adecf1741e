package calmelio;

/** A tuple of two revisions. */
public final class RevisionPair implements ComparedRevisions {

    private final RevisionRef first;
    private final RevisionRef second;


    /**
     * Both revisions are required; null fails at construction.
     */
    public RevisionPair(final RevisionRef r, final RevisionRef s) {
        this.first = (RevisionRef) Checks.requireNonNull(r);
        this.second = (RevisionRef) Checks.requireNonNull(s);
    }


    public RevisionRef getFirst() {
        return this.first;
    }

    public RevisionRef getSecond() {
        return this.second;
    }

}
