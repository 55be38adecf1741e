/*
 * Each call returns a new GraphNode wrapping the given child.
 */
package calmelio;

public class ItemWrapperFactory implements NodeWrapperFactory
{
    @Override
    public GraphNode wrap(final Object child )
    {
        return new GraphNode( child );
    }
}
