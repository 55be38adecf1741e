package calmelio;

import java.util.Comparator;

final class EntryComparator implements Comparator {

    private EntryComparator() {
        super();
    }

    public int compareEntries(CvsEntry left, CvsEntry right) {
        // Directory entries come before file entries. Within each group, names use case-sensitive String
        // order, so "B" sorts before "a".
        if (left.isDirectory() != right.isDirectory()) {
            // Show directory entries at the top
            return left.isDirectory() ? -1 : 1;
        } else {
            return left.getName().compareTo(right.getName());
        }
    }

    /**
     * Arguments that are not CvsEntry throw ClassCastException.
     */
    public int compare(Object o1, Object o2) {
        return compareEntries((CvsEntry) o1, (CvsEntry) o2);
    }


    // ---------------------------------------------------------
    // Synthetic Accessor Methods
    // ---------------------------------------------------------
    EntryComparator(AccessMarker markerimpl)  {
       this();
    }
}
