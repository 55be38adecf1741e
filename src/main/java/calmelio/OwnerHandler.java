/*
 * apply updates the ToolbarModel it is given; the stored owner is not used there.
 */
package calmelio;

class OwnerHandler extends BaseNode
{
    final ToolbarModel owner;

    OwnerHandler( ToolbarModel owner )
    {
        super();
        this.owner = owner;
    }

    @Override
    public void apply( final ToolbarModel next )
    {
        next.update();
    }
}
