/*
 * Renders the item of an ItemModel under a name that each subclass computes. The handler applies
 * only when the model holds an item; it then passes that item, cast to DirectoryItem, and its name
 * to the shared renderer.
 */
package calmelio;

public abstract class AbstractNodeHandler extends NodeHandler<ItemModel>
{
    private final NameRenderer renderer;

    protected abstract String getName( DirectoryItem item );


    protected AbstractNodeHandler( final ItemModel model, final NameRenderer renderer )
    {
        super( model );
        this.renderer = (NameRenderer)Checks.requireNonNull( renderer );
    }


    @Override
    protected final boolean isApplicable( final ItemModel model )
    {
        return model.hasItem();
    }


    @Override
    protected final void applyTo( final ItemModel model )
    {
        final DirectoryItem dirItem = (DirectoryItem)model.getItem();
        final String name = getName( dirItem );

        renderer.render( dirItem, name );
    }
}
