/*
 * Supplies the visible children of one branch node. Removed children lose their own children and
 * files and are left out. Children for which the filter's isFiltered check holds are skipped.
 * Every other child is added to a new list and then passed to markFiltered on the same filter.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ChildrenSupplier
    implements ComponentFactory2
{
    final BranchRef node;
    final FilterHolder filter;

    ChildrenSupplier( final FilterHolder filter, final BranchRef node )
    {
        this.filter = filter;
        this.node = node;
    }


    public List getFilteredChildren()
    {
        final List result = new ArrayList();

        for( final Iterator it = this.node.getChildren().iterator(); it.hasNext(); )
        {
            final BranchRef child = (BranchRef) it.next();
            if( child.getKind() == NodeKind.REMOVED )
            {
                // A removed child is emptied in place, so the shared tree changes, not just the
                // returned list.
                child.getChildren().clear();
                child.getFiles().clear();
            }
            else
            {
                // The filter is fetched through FilterHolder on each check and mark, not cached in
                // the loop.
                if( FilterHolder.getFilter( this.filter ).isFiltered( child ) )
                {
                    continue;
                }

                result.add( child );

                FilterHolder.getFilter( this.filter ).markFiltered( child );
            }
        }

        return result;
    }


    public Object get()
    {
        return getFilteredChildren();
    }
}
