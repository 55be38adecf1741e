package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The entries of a results view. A view made for one branch ({@link ViewFactory}) passes its
 * entries on to the view it was made from; {@link #prepare()} sorts them and {@link #commit()}
 * fixes them.
 */
final class ViewDescriptor {
    /**
     * Null for a top-level view. Otherwise every added entry is also added here.
     */
    private final ViewDescriptor parent;
    private final List entries = new ArrayList();
    private BranchRef branch;
    private boolean committed;

    static ViewDescriptor create() {
        return new ViewDescriptor(null);
    }

    ViewDescriptor(ViewDescriptor parent) {
        this.parent = parent;
    }

    void setBranch(BranchRef branch) {
        this.branch = branch;
    }

    synchronized void add(IdRef id) {
        // Adding after commit() fails this check. Passing the entry on to a committed parent fails
        // too.
        Checks.check(!committed);
        entries.add(id);
        if (parent != null) {
            // The parent's lock is taken while this one is held, so locks go from child to parent.
            parent.add(id);
        }
    }

    synchronized void prepare() {
        // Entries are sorted by toString(). The sort is stable, so entries with equal text keep
        // their order.
        Collections.sort(entries, new java.util.Comparator() {
            public int compare(Object o1, Object o2) {
                return o1.toString().compareTo(o2.toString());
            }
        });
    }

    synchronized void commit() {
        // Only add() is blocked; prepare() may still reorder the entries.
        committed = true;
    }

    /** The entries' names, in order. */
    synchronized List getNames() {
        // A new list on each call, so changes to it do not reach the entries.
        List names = new ArrayList();
        for (Iterator it = entries.iterator(); it.hasNext();) {
            names.add(it.next().toString());
        }
        return names;
    }
}
