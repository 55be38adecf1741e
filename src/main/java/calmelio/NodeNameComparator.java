package calmelio;

import java.util.Comparator;

/**
 * Compares the names of two {@link NamedNode} objects.
 */
public final class NodeNameComparator implements Comparator {

    /**
     * Compares two nodes based on their names. The returned value follows the
     * contract of {@link Comparator#compare(Object, Object)}.
     *
     * @param node1
     *            First node to compare.
     * @param node2
     *            Second node to compare.
     */
    public int compareByName(final NamedNode node1,
            final NamedNode node2) {
        // Null sorts before any node, and two nulls are equal.
        if (node1 == null && node2 == null) {
            return 0;
        }
        if (node1 == null) {
            return -1;
        }
        if (node2 == null) {
            return 1;
        }
        // Names are compared with String.compareTo, so the order is case-sensitive; a node whose
        // name is null throws.
        return node1.getName().compareTo(node2.getName());
    }

    public int compare(final Object object1, final Object object2) {
        return compareByName((NamedNode) object1, (NamedNode) object2);
    }
}
