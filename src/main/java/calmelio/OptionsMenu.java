package calmelio;

import javax.swing.JPopupMenu;

/**
 * A menu used to choose menu options.
 *
 */
public final class OptionsMenu extends ToggleWrapper
{

    /**
     * The menu whose action ran last; shared by all instances.
     */
    private static OptionsMenu current;

    private JPopupMenu popupMenu;

    /**
     * Create a new menu.
     */
    public OptionsMenu(ToggleModel model, boolean alignLeft)
    {
        this(model, alignLeft, Localizer.toButtonLabel("Options"));
    }

    /**
     * Create a new menu.
     */
    public OptionsMenu(ToggleModel model, boolean alignLeft, String menuText)
    {
        super(model, alignLeft);
        // Starts with no popup, which also clears the flag until items are set.
        setPopupMenu((JPopupMenu) null);
        // Set button appearance.
        getView().configure(Keys.options(), menuText);
    }

    /**
     * Remembers this menu as the current one and attaches the popup menu to
     * the button.
     */
    @Override
    protected void onAction()
    {
        current = this;
        // The popup is attached only when the action runs, so later setPopupMenu calls take effect
        // on the next action.
        MenuPopups.install(getButton(), popupMenu);
    }

    /**
     * Set the items shown for this menu. May be null.
     *
     * @param menu the popup menu items
     */
    public void setPopupMenu(JPopupMenu menu)
    {
        popupMenu = menu;
        // The flag reflects whether there are items to show; null turns it off.
        setFlag(popupMenu != null);
    }

    static OptionsMenu current()
    {
        return current;
    }
}
