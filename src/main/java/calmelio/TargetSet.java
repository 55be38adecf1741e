/*
 * Project source whose roots are graph nodes resolved from a set of locators, with duplicates
 * merged by the set. Resolution walks each locator down from the given graph node one step at a
 * time. The roots are exposed read-only, and isRecursive is false.
 */
package calmelio;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class TargetSet implements ProjectSource
{
    private final Set targets;

    private TargetSet(Set targets)
    {
        Checks.requireNonNull(targets);
        this.targets = targets;
    }
    public static TargetSet create( final BranchRef graph, final Set locatorSet )
    {
        Checks.requireNonNull( graph );
        Checks.requireNonNull( locatorSet );

        final Set l = new HashSet();
        collectTargets( graph, locatorSet, l );
        return new TargetSet( l );
    }


    @Override
    public Collection getRoots()
    {
        return Collections.unmodifiableSet( targets );
    }


    @Override
    public Collection collectChanges( final BranchRef graph, final List sourceNodes, final boolean removed )
    {
        // The result is the given source nodes plus every direct child of the graph of kind
        // TARGET; deeper nodes are not examined.
        final Set set =
            new HashSet( sourceNodes );

        for( Iterator i = graph.getChildren().iterator(); i.hasNext(); ) {
            final BranchRef node = (BranchRef)i.next();
            if( node.getKind() == NodeKind.TARGET ) {
                set.add( node );
            }
        }
        return set;
    }


    @Override
    public boolean isRecursive()
    {
        return false;
    }


    private static void collectTargets( final BranchRef graph, final Set locatorSet, final Set targets )
    {
        for( Iterator i = locatorSet.iterator(); i.hasNext(); ) {
            final CacheKey locator = (CacheKey)i.next();
            final BranchRef node = resolveTarget( graph, locator );
            // Locators that resolve to null add nothing.
            if( node != null ) {
                targets.add( node );
            }
        }
    }


    /**
     * Example: for a locator with steps a, b, c, where the graph has child a, a has child b and b
     * has no child c, the walk returns b. If a were REMOVED, it would return null, and an
     * exhausted locator returns the node reached.
     */
    private static BranchRef resolveTarget( BranchRef graph, CacheKey locator )
    {
        while( true ) {
            // If the locator is exhausted, the current node is the target.
            if( locator.isRoot() ) {
                return graph;
            }

            // If the path cannot be followed further, the last reached node is the target.
            final BranchRef next = GraphNavigator.findChild( graph, locator.getFirst(), false );
            if( next == null ) {
                return graph;
            }
            graph = next;

            // If a removed node is in the way, no target can be found.
            if( graph.getKind() == NodeKind.REMOVED ) {
                return null;
            }

            locator = locator.remainder( locator.getFirst() );
        }
    }
}
