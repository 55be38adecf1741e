/*
 * Supplies the icon, label and HTML tooltip for DirectoryChangeInfo values through IconProvider.
 * The Object-typed methods cast to DirectoryChangeInfo and forward to the typed ones. Icon choice
 * and tooltip heading both branch over the same three change kinds (NONE, DIRECTORY,
 * SUB_DIRECTORIES), and any other kind throws ValidationException, so a new kind must be added to
 * both branches.
 */
package calmelio;

import javax.swing.Icon;

/**
 * Renderer for {@link DirectoryChangeInfo} values.
 */
final class ChangeStatusRenderer implements IconProvider {

    /** Icons to use. */
    private final ChangeStateIcons icons;

    /** Creates a new <code>ChangeStatusRenderer</code>. */
    public ChangeStatusRenderer(final ChangeStateIcons icons) {
        // The icon set is required up front, so later icon lookups need no null check.
        this.icons = (ChangeStateIcons) Checks.requireNonNull(icons);
    }

    /** {@inheritDoc} */
    public Icon getDefaultIcon() {
        // The default is the unchanged icon in its non-leaf form.
        return icons.getUnchangedIcon(false);
    }

    /** {@inheritDoc} */
    public Icon getIconForStatus(final DirectoryChangeInfo value, final boolean selected,
            final boolean leaf) {
        // The selected flag is not consulted; only the change kind and the leaf flag pick the
        // icon.
        return getIconFor(value.getChangeKind(), leaf);
    }

    /** {@inheritDoc} */
    public String getStatusText(final DirectoryChangeInfo value) {
        return value.getName();
    }

    /** {@inheritDoc} */
    public String getStatusTooltip(final StringBuffer buffer,
            final DirectoryChangeInfo value) {
        final StringBuffer tooltip = new StringBuffer();
        tooltip.append("<html><p><b>");
        final DirectoryChangeKind changeKind = value.getChangeKind();
        if (changeKind == DirectoryChangeKind.NONE) {
            tooltip.append("No changes");
        } else if (changeKind == DirectoryChangeKind.DIRECTORY) {
            tooltip.append("Changes within this directory");
        } else if (changeKind == DirectoryChangeKind.SUB_DIRECTORIES) {
            tooltip.append("Changes within sub-directories");
        } else {
            // A kind outside the three handled ones is rejected instead of being shown with an
            // empty heading.
            throw new ValidationException();
        }
        tooltip.append("</b></p>");
        tooltip.append("<p>");
        // The details are HTML-escaped so that text containing angle brackets or ampersands cannot
        // break the surrounding tooltip markup.
        tooltip.append(HtmlUtil.escape(value.getDetails(), false));
        tooltip.append("</p></html>");
        return tooltip.toString();
    }

    /** Returns the correct icon for the specified change kind. */
    private Icon getIconFor(final DirectoryChangeKind changeKind, final boolean leaf) {
        if (changeKind == DirectoryChangeKind.NONE) {
            return icons.getUnchangedIcon(leaf);
        } else if (changeKind == DirectoryChangeKind.DIRECTORY) {
            return icons.getDirectoryChangedIcon(leaf);
        } else if (changeKind == DirectoryChangeKind.SUB_DIRECTORIES) {
            return icons.getSubDirectoryChangedIcon(leaf);
        } else {
            throw new ValidationException();
        }
    }

    /** {@inheritDoc} */
    public String appendLabel(final StringBuffer buffer, final Object value) {
        // A value that is not a DirectoryChangeInfo fails here with a ClassCastException.
        return getStatusTooltip(buffer, (DirectoryChangeInfo) value);
    }

    /** {@inheritDoc} */
    public String getLabel(final Object value) {
        return getStatusText((DirectoryChangeInfo) value);
    }

    /** {@inheritDoc} */
    public Icon getIcon(final Object value, final boolean selected,
            final boolean leaf) {
        return getIconForStatus((DirectoryChangeInfo) value, selected, leaf);
    }
}
