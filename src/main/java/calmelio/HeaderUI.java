/*
 * Paints a JTableHeader as a Swing UI delegate: installUI stores the header, adds a
 * CellRendererPane to it and installs colours and a mouse listener, and uninstallUI undoes these
 * steps in reverse and drops the header. Each header cell is drawn by asking the column's header
 * renderer, or the header's default one, for a component and stamping it through the pane, with
 * the dragged column drawn last over the others. The size methods sum the columns' minimum,
 * preferred or maximum widths and take the height from the tallest renderer component. Every
 * method but createUI reads the header field, so they only work between installUI and uninstallUI.
 */
package calmelio;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.TableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Responsible for painting the header.
 *
 */
public class HeaderUI extends TableHeaderUI {
	/**
	 * Shared by all instances and handed out only through getResizeCursor.
	 */
	private static Cursor resizeCursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
	protected JTableHeader header;
	protected CellRendererPane rendererPane;
	protected MouseInputListener mouseListener;

    /**
     * Subclasses can return their own listener; installListeners registers the result for both
     * mouse and mouse motion events.
     */
    protected MouseInputListener createMouseListener() {
        return new HeaderMouseListener(this);
    }
	
	public static ComponentUI createUI(JComponent c) {
		return new HeaderUI();
	}
	
	/**
	 * The cast fails for any component that is not a JTableHeader. The pane must be added before
	 * painting, as paintHeaderCell stamps renderers through it.
	 */
	public void installUI(JComponent c) {
		header = (JTableHeader)c;
		
		rendererPane = new CellRendererPane();
		header.add(rendererPane);
		
		installDefaults();
		installListeners();
		installExtras();		
	}
	
    protected void installDefaults() {
	//default colors
		LookAndFeel.installColorsAndFont(header, "TableHeader.background", "TableHeader.foreground", "TableHeader.font");
    }
    
    protected void installListeners() {
    	mouseListener = createMouseListener();
		header.addMouseListener(mouseListener);
		header.addMouseMotionListener(mouseListener);
    }
    
    protected void installExtras() {
    }
	
    /**
     * Steps run in the reverse order of installUI; header is cleared last because
     * uninstallListeners still needs it.
     */
    public void uninstallUI(JComponent c) {
		uninstallExtras();
		uninstallListeners();
		uninstallDefaults();
		
		header.remove(rendererPane);
		rendererPane = null;
		
		header = null;
	}
    
    protected void uninstallExtras() {
    	
    }
    
    protected void uninstallListeners() {
    	header.removeMouseListener(mouseListener);
    	header.removeMouseMotionListener(mouseListener);
		
		mouseListener = null;
    }
    
    protected void uninstallDefaults() {
    	
    }
    
    /**
     * Paints the header cells in the clip range and the dragged column on top.
     */
	public void paint(Graphics graphics, JComponent cmp) {
		TableColumnModel cm = header.getColumnModel();
		// With no columns there is no cell to paint and no column range to find.
		if(cm.getColumnCount() <= 0) {
			return;
		}
		
		boolean ltr = header.getComponentOrientation().isLeftToRight();
		
		Rectangle clip = graphics.getClipBounds();
		//top-left point
		Point left = clip.getLocation();
		//top right point
		Point right = new Point(clip.x + clip.width -1, clip.y);
		
		// In right-to-left order the lowest column index lies at the right edge of the clip, so
		// the two corner points swap roles.
		int cMin = header.columnAtPoint(ltr ? left : right);
		int cMax = header.columnAtPoint(ltr ? right : left);
		
		//the range may be not valid...this is how we can detect that (also valid for left to right)
		if(cMin == -1) {
			cMin = 0;
		}
		// columnAtPoint gives -1 when the point lies past the last column, so the clip reaches
		// beyond the columns and every column up to the last is painted.
		if(cMax == -1) {
			cMax = cm.getColumnCount() -1;
							
			// Paint the border to the right of the last column.
			Border border = UIManager.getBorder("TableHeader.cellBorder");
			if(border != null) {
				Rectangle r = header.getHeaderRect(cMax);
				// Example: a last cell at x 300 with width 100 in a header 450 wide gives a strip
				// from x 400 of width 50; a zero or negative width means the columns fill the
				// header.
				r.x += r.width;
				r.width = header.getWidth() - r.x;
				
				if(r.width > 0)
					border.paintBorder(header, graphics, r.x, 0, r.width, header.getHeight());
			}
		}
		
		TableColumn draggedColumn = header.getDraggedColumn();
		int cm_margin = cm.getColumnMargin();
		
		Rectangle cRect = header.getHeaderRect(cMin);
	
		if(ltr) {
			for(int cIndex = cMin; cIndex <= cMax; cIndex++) {
				TableColumn aColumn = cm.getColumn(cIndex);
				int columnWidth = aColumn.getWidth();
				// The margin is taken off each cell, but x advances by the full column width; with
				// widths 100 and 80 and margin 1, cells start at 0 and 100 and are 99 and 79 wide.
				cRect.width = columnWidth - cm_margin;
	
				// The dragged column is skipped here and painted once at its moved position below.
				if(aColumn != draggedColumn) {
					paintHeaderCell(graphics, cRect, cIndex);
				}
	
				cRect.x += columnWidth;
			}
		} else {
			//render in reversed order
			TableColumn aColumn = cm.getColumn(cMin);
			if(aColumn != draggedColumn) {
				cRect.width = aColumn.getWidth() - cm_margin;
				// Only the first cell is shifted right by the margin; the loop below moves x left
				// from there by each next column's width.
				cRect.x += cm_margin;
				paintHeaderCell(graphics, cRect, cMin);
			}
	
			for(int cIndex = cMin + 1; cIndex <= cMax; cIndex++) {
				aColumn = cm.getColumn(cIndex);
				int columnWidth = aColumn.getWidth();
				cRect.width = columnWidth - cm_margin;
	
				cRect.x -= columnWidth;
				if(aColumn != draggedColumn) {
					paintHeaderCell(graphics, cRect, cIndex);
				}
			}
		}
	
		//dragged columns are painted on top, even when not in the paint range
		if(draggedColumn != null) {
			// getHeaderRect gives the slot the column holds in the model; that slot is filled with
			// the parent's background and the cell is then drawn shifted by the drag distance,
			// which is negative when dragged left.
			int draggedColumnIndex = getColumnIndex(draggedColumn);
			Rectangle draggedCellRect = header.getHeaderRect(draggedColumnIndex);
			
			/*
			 * Fill the place of the moving column with the parent's background.
			 */
			graphics.setColor(header.getParent().getBackground());
			graphics.fillRect(draggedCellRect.x, draggedCellRect.y,
					draggedCellRect.width, draggedCellRect.height);
			
			draggedCellRect.x += header.getDraggedDistance();
			
			/*
			 * Fill the background.
			 */
			graphics.setColor(header.getBackground());
			graphics.fillRect(draggedCellRect.x, draggedCellRect.y,
					draggedCellRect.width, draggedCellRect.height);
	
			paintHeaderCell(graphics, draggedCellRect, draggedColumnIndex);
		}
	
		//gets rid of renderers still in the pane
		rendererPane.removeAll();
	}
	
	private Component getHeaderComponent(int columnIndex) {
		TableColumnModel cm = header.getColumnModel();
		TableColumn aColumn = cm.getColumn(columnIndex);
		
		TableCellRenderer renderer = aColumn.getHeaderRenderer();
		
		boolean hasFocus = false;
		
		if(renderer == null) {
			renderer = header.getDefaultRenderer();
		}
		
		// Row -1 marks the header row; the cell is never painted as selected or focused.
		Component component = 
		renderer.getTableCellRendererComponent(
				header.getTable(), aColumn.getHeaderValue(), false, hasFocus, -1, columnIndex);
		
		return component;
	}
	
	private void paintHeaderCell(Graphics graphics, Rectangle cellRect, int columnIndex) {
		Component component = getHeaderComponent(columnIndex);
		
		rendererPane.paintComponent(graphics, component, header, cellRect.x,
				cellRect.y, cellRect.width, cellRect.height, true);
	}
	
	private int getColumnIndex(TableColumn column) {
		TableColumnModel cm = header.getColumnModel();
		// Matches by identity, so an equal but distinct column object is not found; the result is
		// -1 when the column is not in the model.
		for(int columnIndex = 0; columnIndex < cm.getColumnCount(); columnIndex++) {
			if(cm.getColumn(columnIndex) == column)
				return columnIndex;
	
		}
		return -1;
	}
	
	private int getHeaderHeight() {
		int height = 0;
		boolean defaultHeightFound = false;
		TableColumnModel cm = header.getColumnModel();
		for(int columnIndex = 0; columnIndex < cm.getColumnCount(); columnIndex ++) {
			//columns with the default renderer are measured until one has a non-zero height
			if(cm.getColumn(columnIndex).getHeaderRenderer()!= null ||
					!defaultHeightFound) {
				Component comp = getHeaderComponent(columnIndex);
				int h = comp.getPreferredSize().height;
				// The result is the largest height measured; columns on the header's default
				// renderer stop being measured once one of them gives a positive height.
				height = Math.max(height, h);
				
				if(h > 0) {
					defaultHeightFound = true;
				}
			}
		}
		return height;
	}

	private Dimension toDimension(long width) {
		// Clamped so the cast below cannot wrap to a negative width.
		if(width > Integer.MAX_VALUE) {
			width = Integer.MAX_VALUE;
		}
		return new Dimension((int)width, getHeaderHeight());
	}
	
	//widths are summed as longs to avoid int overflow
	public Dimension getMinimumSize(JComponent c) {
		long width = 0;
		Enumeration enumeration = header.getColumnModel().getColumns();
		while(enumeration.hasMoreElements()) {
			TableColumn aColumn = (TableColumn)enumeration.nextElement();
			width = width + aColumn.getMinWidth();
		}
		
		return toDimension(width);
	}
	
	public Dimension getPreferredSize(JComponent c) {
		long width = 0;
		Enumeration enumeration = header.getColumnModel().getColumns();
		while(enumeration.hasMoreElements()) {
			TableColumn aColumn = (TableColumn)enumeration.nextElement();
			width = width + aColumn.getPreferredWidth();
		}
		
		return toDimension(width);
	}
	
	public Dimension getMaximumSize(JComponent c) {
		long width = 0;
		Enumeration enumeration = header.getColumnModel().getColumns();
		while(enumeration.hasMoreElements()) {
			TableColumn aColumn = (TableColumn)enumeration.nextElement();
			// TableColumn's default maximum width is Integer.MAX_VALUE, so two such columns sum to
			// about 4.29 billion, which toDimension clamps back to Integer.MAX_VALUE.
			width = width + aColumn.getMaxWidth();
		}
		
		return toDimension(width);
	}

	/**
	 * Package-level accessors for code outside this class that needs the cursor or a column's
	 * model index.
	 */
	static Cursor getResizeCursor() {
		return resizeCursor;
	}

	static int findColumnIndex(HeaderUI headerUI, TableColumn column) {
		return headerUI.getColumnIndex(column);
	}
}
