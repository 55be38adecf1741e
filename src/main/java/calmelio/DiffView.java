package calmelio;

/**
 * Two panes showing the sides of a compare, one of which may have the focus.
 */
public interface DiffView {
    /**
     * The pane showing the left side of the compare.
     */
    DiffViewport getLeftPane();

    /**
     * The pane showing the right side of the compare.
     */
    DiffViewport getRightPane();

    /**
     * The pane with the focus, or null.
     */
    DiffViewport getCurrentPane();

    /**
     * The documents shown, or null.
     */
    DiffPanelModel getSelected();

    /**
     * Shows the range of lines of the panel, for example by selecting and scrolling to it.
     */
    void onSelectionChanged(TextPanel panel, LineRange range);
}
