package calmelio;

class ApplyLeftHandler
    implements PopupMenuContributor
{
    final         MergeView view;
    private final PopupMenuContributor next;
    
    ApplyLeftHandler(MergeView view)
    {
        this.view = view;
        
        next = MergeView.getLeftPane(view).getEditor()
                                            .getPopupContributor();
    }
    
    public void contribute(PopupMenuBuilder   menu,
                                    int x,
                                    int                   y)
    {
        menu.addItem
        (
            new ApplyChangeAction(
                "Apply Left",
                MergeView.getLeftPane(view).getEditor(),
                MergeView.getRightPane(view).getEditor(),
                x, y, false)
        );
        
        // The default popup items follow a separator only when the left editor already had a
        // contributor.
        if (next != null)
        {
            menu.addSeparator();
            next.contribute(menu, x, y);
        }
    }
}
