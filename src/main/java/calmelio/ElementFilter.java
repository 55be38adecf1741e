package calmelio;

/**
 * Filter that is active while the main panel of its owner matches.
 */
class ElementFilter extends PanelFilter
{

    /** Enclosing object. */
    final MainView owner;

    /**
     * Constructor.
     */
    public ElementFilter(MainView owner, FilterState fixed)
    {
        super(fixed);
        this.owner = owner;
    }


    /**
     * Concrete select method activating this filter.
     */
    public boolean onSelect()
    {
        if (!super.onSelect())
        {
            // parent filter claims not active
            return false;
        }

        // The owner's main panel is activated only when the parent select succeeds.
        MainView.mainPanelOf(owner).activate();
        return true;
    }


    /**
     * Concrete accept method checking whether the key of the current main
     * panel is the specified key.
     */
    public boolean matches(Object key)
    {
        // Keys are compared by identity, not equals.
        return MainView.mainPanelOf(owner).getKey() == key;
    }

}
