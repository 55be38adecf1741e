package calmelio;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/** Action which copies the texts of the selected tree rows to the clipboard. */
class CopyTreeAction
    implements ActionListener {
    /**
     * Registers a new instance for the tree.
     * @param tree the tree.
     */
    public static void register(TreePanel tree) {
        tree.registerKeyboardAction(new CopyTreeAction(tree), "Copy",
                                    KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyModifiers.MENU_SHORTCUT, false),
                                    JComponent.WHEN_FOCUSED);
    }

    /** The tree panel. */
    private final TreePanel tree;

    /**
     * Creates a new instance.
     * @param tree the tree to copy.
     */
    private CopyTreeAction(TreePanel tree) {
        this.tree = tree;
    }

    /** {@inheritDoc} */
    public void actionPerformed(ActionEvent e) {
        // No selection gives null; an empty string is then copied.
        TreePath[] paths = tree.getSelectionPaths();
        StringBuffer buffer = new StringBuffer();

        if (paths != null) {
            for (int i = 0; i < paths.length; ++i) {
                Object node = paths[i].getLastPathComponent();
                // The row index is passed to the renderer as its row argument.
                int depth = tree.getRowForPath(paths[i]);
                TreeCellRenderer renderer = tree.getCellRenderer();
                // The renderer is asked to paint as selected, expanded, leaf and focused so the
                // label text is what gets copied.
                Component component = renderer.getTreeCellRendererComponent(tree, node, true, true,
                                                                            true, depth, true);
                // Renderers of other types give null text, which goes to Text.normalize.
                buffer.append(Text.normalize(getComponentText(component)));
                buffer.append(SystemInfo.getLineSeparator());
            }
        }

        if (buffer.length() > 0) {
            // Strips the trailing separator after the last row, so n rows give n-1 separators.
            buffer.setLength(buffer.length() - SystemInfo.getLineSeparator().length());
        }

        UiUtil.copyToClipboard(buffer.toString());
    }

    /**
     * Gets the string a component would show.
     * @param renderer renderer to retrieve the text for.
     * @return the text.
     */
    private static String getComponentText(Component renderer) {
        if (renderer instanceof JLabel) {
            return ((JLabel) renderer).getText();
        } else if (renderer instanceof TextRenderer) {
            return ((TextRenderer) renderer).getText();
        } else if (renderer instanceof AbstractButton) {
            return ((AbstractButton) renderer).getText();
        }

        return null;
    }
}
