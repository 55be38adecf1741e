package calmelio;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Mouse handling of a {@link HeaderUI}: dragging a column border resizes the column (the cursor
 * shows the resize shape over a border), dragging a column elsewhere moves it if reordering is
 * allowed.
 */
class HeaderMouseListener implements MouseInputListener {

  /** How near to a column border, in pixels, a press starts a resize. */
  private static final int BORDER_ZONE = 3;

  private final HeaderUI ui;
  private int mouseXOffset;
  private Cursor otherCursor = HeaderUI.getResizeCursor();

  HeaderMouseListener(HeaderUI ui) {
    this.ui = ui;
  }

  public void mouseClicked(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {
    final JTableHeader header = ui.header;
    header.setDraggedColumn(null);
    header.setResizingColumn(null);
    header.setDraggedDistance(0);

    final Point p = e.getPoint();
    final TableColumnModel columnModel = header.getColumnModel();
    final int index = header.columnAtPoint(p);
    if (index == -1) {
      return;
    }
    final TableColumn resizingColumn = getResizingColumn(p, index);
    if (canResize(resizingColumn)) {
      header.setResizingColumn(resizingColumn);
      mouseXOffset = p.x - resizingColumn.getWidth();
    } else if (header.getReorderingAllowed()) {
      header.setDraggedColumn(columnModel.getColumn(index));
      mouseXOffset = p.x;
    }
  }

  public void mouseMoved(MouseEvent e) {
    final JTableHeader header = ui.header;
    final Point p = e.getPoint();
    final int index = header.columnAtPoint(p);
    final boolean overBorder = index != -1 && canResize(getResizingColumn(p, index));
    if (overBorder != (header.getCursor() == HeaderUI.getResizeCursor())) {
      swapCursor(header);
    }
  }

  public void mouseDragged(MouseEvent e) {
    final JTableHeader header = ui.header;
    final int mouseX = e.getX();
    final TableColumn resizingColumn = header.getResizingColumn();
    final TableColumn draggedColumn = header.getDraggedColumn();

    if (resizingColumn != null) {
      resizingColumn.setWidth(mouseX - mouseXOffset);
      return;
    }
    if (draggedColumn == null) {
      return;
    }

    final TableColumnModel columnModel = header.getColumnModel();
    final int draggedDistance = mouseX - mouseXOffset;
    final int direction = draggedDistance < 0 ? -1 : 1;
    final int columnIndex = HeaderUI.findColumnIndex(ui, draggedColumn);
    final int newColumnIndex = columnIndex + direction;

    if (newColumnIndex >= 0 && newColumnIndex < columnModel.getColumnCount()) {
      final int width = columnModel.getColumn(newColumnIndex).getWidth();
      // Past half of the neighbour, the columns swap places.
      if (Math.abs(draggedDistance) > width / 2) {
        mouseXOffset = mouseXOffset + direction * width;
        header.setDraggedDistance(draggedDistance - direction * width);
        columnModel.moveColumn(columnIndex, newColumnIndex);
        return;
      }
    }
    header.setDraggedDistance(draggedDistance);
    header.repaint();
  }

  public void mouseReleased(MouseEvent e) {
    final JTableHeader header = ui.header;
    header.setResizingColumn(null);
    header.setDraggedColumn(null);
    header.setDraggedDistance(0);
    header.repaint();
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  private boolean canResize(TableColumn column) {
    return column != null && ui.header.getResizingAllowed() && column.getResizable();
  }

  /**
   * The column whose right border is near the point: the column itself near its right edge, the
   * column before it near its left edge, or null.
   */
  private TableColumn getResizingColumn(Point p, int index) {
    final JTableHeader header = ui.header;
    final Rectangle r = header.getHeaderRect(index);
    r.grow(-BORDER_ZONE, 0);
    if (r.contains(p)) {
      return null;
    }
    final int midPoint = r.x + r.width / 2;
    final int columnIndex = p.x < midPoint ? index - 1 : index;
    if (columnIndex == -1) {
      return null;
    }
    return header.getColumnModel().getColumn(columnIndex);
  }

  private void swapCursor(JTableHeader header) {
    final Cursor tmp = header.getCursor();
    header.setCursor(otherCursor);
    otherCursor = tmp;
  }
}
