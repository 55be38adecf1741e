/*
 * Renderer that labels each item with its own name. The Object overload casts to Item and
 * delegates, so any other type fails with a ClassCastException.
 */
package calmelio;

class ItemLabelProvider
    extends ItemNameRenderer
{
    final ItemOwner owner;

    ItemLabelProvider( final ItemOwner source, final AncestorComponent ancestor )
    {
        super( ancestor );

        this.owner = source;
    }


    protected String nameOf( final Item source )
    {
        return source.getName();
    }


    protected String nameOf( final Object source )
    {
        return nameOf( (Item) source );
    }
}
