/*
 * Node that keeps its own copy of the selection flag alongside the one NodeBase holds; the copy is
 * read through the static isSelected.
 */
package calmelio;

class SelectableNode extends NodeBase
{
    //#########################################################################
    //# Constructor
    //#########################################################################
    public SelectableNode( Preferences preferences )
    {
        super( preferences );
    }


    //#########################################################################
    //# Overrides of NodeBase
    //#########################################################################
    public void setSelected( boolean selected )
    {
        super.setSelected( selected );
        // Stored after the parent call, so the copy always matches the last value passed in; it
        // starts as false.
        this.selected = selected;
    }
    
    static boolean isSelected( SelectableNode node )
    {
        return node.selected;
    }


    //#########################################################################
    //# Data Members
    //#########################################################################
    private boolean selected;
}
