/*
 * Collects items from a tree without recursion. A work list starts with the given node; each node
 * taken from it adds its children to the result, and when extra items are enabled, the node's
 * successors are pushed onto the front of the list. The result therefore holds the children of
 * each visited node, not the visited nodes themselves, and the filter decides only which children
 * are kept.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Flattens a tree into a list of its items, optionally filtered.
 */
public final class TreeFlattener {


    public static List flatten(
            final Object node,
            final boolean includeExtraItems,
            final ChildSource childProvider,
            final SuccessorSource extraItemProvider) {
        // With no filter, every child is kept.
        return flattenFiltered(node, null, includeExtraItems, childProvider, extraItemProvider);
    }

    public static List flattenFiltered(
            final Object node,
            final ItemFilter itemFilter,
            final boolean includeExtraItems,
            final ChildSource childProvider,
            final SuccessorSource extraItemProvider) {
        if (node == null) {
            // A null root yields the shared empty list, which cannot be modified.
            return Collections.EMPTY_LIST;
        }

        final List result = new ArrayList(2000);

        Object current;
        // Successors are inserted at index 0, so they are processed before the nodes already
        // waiting, depth first; with includeExtraItems false, only the root's children are
        // returned.
        final List queue = new LinkedList();
        queue.add(node);

        while (queue.size() > 0) {
            current = queue.remove(0);

            for (final Iterator it = childProvider.childrenOf(current).iterator(); it.hasNext(); ) {
                final Object row = it.next();

                addIfAccepted(row, itemFilter, result);
            }

            if (includeExtraItems) {
                queue.addAll(0, extraItemProvider.successorsOf(current));
            }
        }

        return result;
    }


    private static void addIfAccepted(final Object row, final ItemFilter itemFilter,
                               final List result) {
        if (itemFilter != null && !itemFilter.accepts(row)) {
            return;
        }

        result.add(row);
    }
}
