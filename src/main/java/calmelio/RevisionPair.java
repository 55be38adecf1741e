/*
 * Holds a fixed pair of revisions; both values pass through Checks.requireNonNull before being
 * stored.
 */
package calmelio;

/** A tuple of two revisions. */
public final class RevisionPair implements ComparedRevisions {

    private final Revision first;
    private final Revision second;


    public RevisionPair(final Revision r, final Revision s) {
        this.first = (Revision) Checks.requireNonNull(r);
        this.second = (Revision) Checks.requireNonNull(s);
    }


    public Revision getFirst() {
        return this.first;
    }

    public Revision getSecond() {
        return this.second;
    }

}
