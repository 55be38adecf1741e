/*
 * Lets the user drag the selected rows of a table as a TreePathTransferable. Installation adds a
 * selection listener and a drag gesture recognizer that share a one-element flag array, and the
 * gesture listener calls back through dragStarted into startDrag. startDrag goes ahead only if
 * rows are selected and the policy's column exists. The press must also lie over the rendered
 * content of that column, every row needs a row object, and the policy must accept the list. The
 * drag then starts with a half-transparent image of the rows when the platform supports drag
 * images.
 */
package calmelio;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

/**
 * Support for dragging rows from a {@link AncestorComponent} using {@link TreePathTransferable}.
 */
public final class TableRowDragSupport {
    /**
     * This component is cast to JTable and JComponent in several places, so it must be both.
     */
    private final AncestorComponent table;
    private final ListFilter transferPolicy;

    /**
     * Makes the table draggable. No-op if {@code !FeatureFlags.isDragAndDropEnabled()}.
     *
     * @param transferPolicy The (non-null) policy.
     */
    public static void install(AncestorComponent table, int actions, ListFilter transferPolicy) {
        if (!FeatureFlags.isDragAndDropEnabled()) {
            return;
        }

        // The instance is not kept here; the listeners registered below hold references to it.
        new TableRowDragSupport(table, transferPolicy, actions);
    }

    public TableRowDragSupport(AncestorComponent table, ListFilter transferPolicy, int actions) {
        this.table = (AncestorComponent) Checks.requireNonNull(table);
        this.transferPolicy = (ListFilter) Checks.requireNonNull(transferPolicy);
        
        DragSupport.install((JTable) table);
        DragSupport.install((JComponent) table);

        // A one-element array lets the selection listener and the gesture listener share one
        // mutable flag.
        final boolean[] selectionAdjusting = new boolean[1];
        ListSelectionModel selectionModel = table.getSelectionModel();
        selectionModel.addListSelectionListener(new DragSelectionListener(this, selectionAdjusting));

        DragSource dragSource = DragSource.getDefaultDragSource();
        dragSource.createDefaultDragGestureRecognizer(table, actions, new RowDragGestureListener(this, selectionAdjusting, selectionModel));
    }

    private void startDrag(DragGestureEvent event) {
        int[] selectedRows = table.getSelectedRows();
        if (selectedRows.length == 0) {
            return;
        }

        // A negative index means the policy's column was not found in the table, so no drag
        // starts.
        int column = DragSupport.findColumn((JTable) table, transferPolicy.getColumnId());
        if (column < 0) {
            return;
        }

        Point dragOrigin = event.getDragOrigin();
        if (!isOverContent(dragOrigin, column)) {
            return;
        }

        // null means some selected row has no row object, and the whole drag is dropped rather
        // than sending a partial list.
        List list = getRowValues(selectedRows);
        if (list == null) {
            return;
        }

        if (!transferPolicy.accept(list)) {
            return;
        }

        final TreePathTransferable transferable = new TreePathTransferable(list);
        // createDragImage fills offset so that the image is placed relative to the pointer at the
        // dragged cell.
        if (DragSource.isDragImageSupported()) {
            Point offset = new Point();
            Image dragImage = createDragImage(dragOrigin, selectedRows, column, offset);
            event.startDrag(null, dragImage, offset, transferable, null);
        } else {
            event.startDrag(null, transferable, null);
        }
    }

    /**
     * Values come back in selection order, and one null row object makes the whole result null.
     */
    private List getRowValues(int[] selectedRows) {
        List list = new ArrayList(selectedRows.length);
        RowObjectTableModel model = (RowObjectTableModel) table.getModel();

        int[] rows = selectedRows;
        for (int row : rows) {
            Object value = model.getRowObject(row);
            if (value == null) {
                return null;
            }
            list.add(value);
        }
        return list;
    }

    /**
     * The point must lie in the drag column and on a row. If the renderer's preferred width fills
     * the cell, any point counts. Otherwise only the covered part counts: from the left edge, or
     * from the right edge for a right-aligned JLabel. For a cell at x 100, width 80 and content
     * 30, x 100 to 129 counts, or x 150 and above when right-aligned.
     */
    private boolean isOverContent(Point point, int column) {
        int testColumn = table.columnAtPoint(point);
        // Assumes the drag origin always lies over some column.
        Checks.check(testColumn >= 0);
        if (testColumn != column) {
            return false;
        }
        int row = table.rowAtPoint(point);
        if (row < 0) {
            return false;
        }
        Rectangle cellRect = table.getCellRect(row, testColumn, false);
        Component renderer = getRendererComponent(row, testColumn);
        int width = renderer.getPreferredSize().width;
        if (width >= cellRect.width) {
            return true;
        }
        if (renderer instanceof JLabel) {
            final int alignment = ((JLabel) renderer).getHorizontalAlignment();
            WindowNames.isTestMode();
            if (alignment == 4) {  //SwingConstants.RIGHT
                return point.x >= cellRect.x + cellRect.width - width;
            }
        }
        return point.x < cellRect.x + width;
    }

    private Image createDragImage(Point point, int[] selectedRows, int column, Point offset) {
        // cols: assume column width = size of content
        final int rowHeight = table.getRowHeight();
        Checks.check(rowHeight > 0);
        // The row count is capped by the parent's height. With parent 100 px, row height 20 and 8
        // rows selected, 5 rows are drawn and the image is 100 px high.
        int rows = Math.min(selectedRows.length, table.getParent().getHeight() / rowHeight);
        Dimension size = new Dimension(0, rows * rowHeight);
        for (int i = 0; i < rows; i++) {
            // The image width is the widest preferred renderer width among the drawn rows.
            Component renderer = getRendererComponent(selectedRows[i], column);
            size.width = Math.max(size.width, renderer.getPreferredSize().width);
        }

        int row = table.rowAtPoint(point);
        int y = 0;

        Image image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_4BYTE_ABGR_PRE);

        Graphics2D g = (Graphics2D) image.getGraphics();
        try {
            // Render to off-screen image
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .5f));
            for (int i = 0; i < rows; i++) {
                int r = selectedRows[i];
                Component renderer;
                // When rows were cut off, the last drawn slot shows "..." instead of content. With
                // 8 selected and 5 drawn, slots 0 to 3 are rendered and slot 4 is "...".
                if (i >= rows - 1 && rows != selectedRows.length) {
                    renderer = new JLabel("...");
                } else {
                    renderer = getRendererComponent(r, column);
                }

                // Need to set transparent background manually
                renderer.setBackground(new Color(0, 0, 0, 0));
                renderer.setBounds(new Rectangle(0, 0, size.width, rowHeight));
                renderer.paint(g);

                // y ends as the image position of the last drawn row at or above the row under the
                // pointer, since getSelectedRows lists rows in ascending order.
                if (r <= row) {
                    y = i * rowHeight;
                }
                // Shifts the graphics origin down one row so the next renderer paints below the
                // current one.
                g.translate(0, rowHeight);
            }
        } finally {
            g.dispose();
        }

        int testColumn = table.columnAtPoint(point);
        Checks.check(testColumn == column);
        Rectangle cellRect = table.getCellRect(row, testColumn, false);
        // The offset is the cell corner minus the pointer, shifted up by y. A cell at y 40,
        // pointer at y 50 and y 20 give offset.y = 40 - 50 - 20 = -30.
        offset.x = cellRect.x - point.x;
        offset.y = cellRect.y - point.y - y;
        return image;
    }

    /**
     * Renders the model value unselected and without focus, so width checks and the image use the
     * plain look.
     */
    private Component getRendererComponent(int row, int col) {
        TableCellRenderer renderer = table.getCellRenderer(row, col);
        return renderer.getTableCellRendererComponent(table, table.getModel().getValueAt(row, col), false, false, row, col);
    }

    /**
     * Static bridge that lets the gesture listener reach the private startDrag.
     */
    static void dragStarted(TableRowDragSupport support, DragGestureEvent event) {
        support.startDrag(event);
    }
}
