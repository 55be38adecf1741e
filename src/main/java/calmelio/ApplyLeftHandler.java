/*
 * Adds an "Apply Left" item to a merge view's popup menu, then passes the same menu to the popup
 * contributor that the right pane's editor had when this handler was built. A separator mark goes
 * between the two parts.
 */
package calmelio;

class ApplyLeftHandler
    implements PopupMenuContributor
{
    final         MergeView view;
    private final PopupMenuContributor next;
    
    ApplyLeftHandler(MergeView view)
    {
        this.view = view;
        
        next = MergeView.rightPaneOf(view).getEditor()
                                            .getPopupContributor();
    }
    
    public void contribute(MenuBuilder   menu,
                                    int x,
                                    int                   y)
    {
        menu.addItem
        (
            new ApplyChangeAction(
                "Apply Left",
                MergeView.leftPaneOf(view).getEditor(),
                MergeView.rightPaneOf(view).getEditor(),
                x, y, false)
        );
        
        // With no earlier contributor, the menu holds only the apply item and no separator mark is
        // set.
        if (next != null)
        {
            menu.markSeparatorPoint();
            next.contribute(menu, x, y);
        }
    }
}
