package calmelio;

import javax.swing.Icon;

/**
 * Renderer showing the icons of {@link LogEntry LogEntry} objects.
 *
 */
final class FileIconRenderer extends IconRendererBase
{

    /** The revision order providing the icons. */
    private final RevisionOrder iconProvider;

    /**
     * Constructor.
     *
     * @param order the provider of the icons
     */
    public FileIconRenderer(RevisionOrder order)
    {
        // The null model is passed because the icons come from the revision order instead.
        super(new NullModel());
        Checks.requireNonNull(order);
        this.iconProvider = order;
    }

    /**
     * Each entry is shown with the icon of its revision.
     */
    protected Icon iconFor(LogEntry value)
    {
        Revision revision = value.getRevision();
        return iconProvider.iconFor(revision);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Icon getIcon(Object arg0)
    {
        return iconFor((LogEntry) arg0);
    }

}
