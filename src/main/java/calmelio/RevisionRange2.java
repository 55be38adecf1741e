package calmelio;

import java.util.Collections;
import java.util.List;

/**
 * Where the caret is among the changes of an item: the change before the caret line, the changes
 * that hold the caret line, and the change after it (each may be missing).
 */
public final class RevisionRange2 {
    private final ChangeRange before;
    private final List inside;
    private final ChangeRange after;

    public RevisionRange2(ChangeRange before, List inside, ChangeRange after) {
        this.before = before;
        // A null list becomes empty; a given list is wrapped, not copied, so later changes by the
        // caller show here.
        this.inside = inside != null ? Collections.unmodifiableList(inside) : Collections.EMPTY_LIST;
        this.after = after;
    }

    public ChangeRange getBefore() {
        return before;
    }

    /**
     * The changes that hold the caret line.
     */
    public List getRevisions() {
        return inside;
    }

    public ChangeRange getAfter() {
        return after;
    }

    /**
     * The first change that holds the caret line, or null.
     */
    public ChangeRange getFirstRevision() {
        // Null when the caret line lies in no change.
        return inside.isEmpty() ? null : (ChangeRange) inside.get(0);
    }
}
