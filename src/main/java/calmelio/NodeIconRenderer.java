/*
 * Tree renderer for file nodes. Nodes without a file get the default icon; others get one of four
 * icon variants chosen by the link and hidden flags, and the variant supplies its focused or
 * unfocused icon.
 */
package calmelio;

import javax.swing.Icon;

/**
 * Renderer which chooses the node icon from the link and hidden state of
 * the node.
 */
final class NodeIconRenderer extends StatusTreeCellRenderer {


    protected Icon getDefaultIcon() {
        return Icons.defaultIcon();
    }


    protected Icon getIconFor(final Object value,
                              final boolean selected,
                              final boolean focused) {
        // The value must be a FileNode; any other type throws ClassCastException.
        final FileNode node = (FileNode) value;
        if (node.getFile() == null) {
            return Icons.defaultIcon();
        }

        final IconVariant variant;
        if (node.isLink()) {
            // E.g. a hidden link uses the linkHidden variant, while a visible non-link uses plain.
            variant = node.isHidden() ? Icons.linkHidden() : Icons.link();
        }
        else {
            variant = node.isHidden() ? Icons.hidden() : Icons.plain();
        }

        return variant.getIcon(focused);
    }


    protected String getLabelFor(final Object value) {
        return ((FileNode) value).getUiName();
    }
}
