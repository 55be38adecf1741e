package calmelio;

import javax.swing.JComponent;

/**
 * A factory creating components to present the two file contents to the
 * user.
 *
 */
public abstract class PanelFactory extends NamedItem
{

    public static final PanelFactory LEFT_PANEL
            = new LeftPanel(
                Messages.left());

    public static final PanelFactory RIGHT_PANEL
                = new RightPanel(
                    Messages.right());

    /**
     * Create the panel for the given merge view.
     *
     * @param p the MergeView creating the panel
     * @return the created panel
     */
    public abstract JComponent createPanel(MergeView p);

    /**
     * Private, so outside subclasses must use the constructor that takes a LeftPanel marker.
     */
    private PanelFactory(String name)
    {
        super(name);
    }

    /**
     * The marker argument is unused; it only makes a package-visible constructor different from
     * the private one.
     */
    PanelFactory(String name, LeftPanel marker)
    {
        this(name);
    }

}
