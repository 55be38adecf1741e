package calmelio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Helpers for sizes, bounds, visibility and focus of components.
 */
public final class RectangleUtils {

	private RectangleUtils() {
	}

	public static void applySize(JComponent component, Dimension size) {
		// Only the preferred size is set; a layout may still give another size.
		component.setPreferredSize(size);
	}

	/**
	 * Gives a list component (a table in its scroll pane) the program's default size of lists.
	 */
	public static void applyDefaults(JComponent component) {
		applySize(component, new Dimension(400, 240));
	}

	public static Rectangle copy(Rectangle rectangle) {
		// A copy, so changes to the result leave the given rectangle unchanged.
		return new Rectangle(rectangle);
	}

	/** An empty rectangle at the given point. */
	public static Rectangle fromPoint(Point point) {
		return new Rectangle(point.x, point.y, 0, 0);
	}

	/** Scrolls the lead selected row of the table into view. */
	public static void ensureVisible(AncestorComponent table) {
		final int row = table.getSelectionModel().getLeadSelectionIndex();
		// Skips a lead index outside the rows, such as -1 for no selection.
		if (row >= 0 && row < table.getRowCount()) {
			table.scrollRectToVisible(table.getCellRect(row, 0, true));
		}
	}

	/**
	 * Scrolls the component into view in every enclosing scroll pane and selects the tabs that
	 * hold it.
	 */
	public static void makeVisible(Component component) {
		Component child = component;
		for (Container parent = component.getParent(); parent != null; parent = parent.getParent()) {
			// Selecting the tab makes the component showing before it is scrolled below.
			if (parent instanceof JTabbedPane) {
				((JTabbedPane) parent).setSelectedComponent(child);
			}
			// child follows the walk up, so it is always the direct child of the next parent, the
			// tab to select.
			child = parent;
		}
		// Components that are not JComponents only get their tabs selected.
		if (component instanceof JComponent) {
			final JComponent c = (JComponent) component;
			// The whole bounds in the component's own coordinates, so each enclosing viewport
			// scrolls to it.
			c.scrollRectToVisible(new Rectangle(0, 0, c.getWidth(), c.getHeight()));
		}
	}

	public static Container getAncestorOfClass(JComponent component, Class type) {
		return SwingUtilities.getAncestorOfClass(type, component);
	}

	/** The component to focus in a tabbed pane: the selected tab, else the pane itself. */
	public static Component getFocusTarget(JTabbedPane pane) {
		final Component selected = pane.getSelectedComponent();
		return selected != null ? selected : pane;
	}

	/** Whether the event is a click with the left button that completes a double click. */
	public static boolean isDoubleClick(MouseEvent event) {
		// Exactly 2, so the third click of a sequence does not count again.
		return SwingUtilities.isLeftMouseButton(event) && event.getClickCount() == 2;
	}

	/** Scrolls the text so that the caret can be seen. */
	public static void keepCaretVisible(JTextComponent text) {
		try {
			final Rectangle caret = text.modelToView(text.getCaretPosition());
			// modelToView gives null while the text has no size yet, e.g. before it is laid out.
			if (caret != null) {
				text.scrollRectToVisible(caret);
			}
		} catch (BadLocationException e) {
			// the caret is always inside the document
		}
	}

	/**
	 * A plain colour of the same value, which a look-and-feel change does not replace; null for
	 * null.
	 */
	public static Color toDisplayColor(Color color) {
		// Copies RGB and alpha, e.g. a ColorUIResource becomes a plain Color of the same value.
		return color != null ? new Color(color.getRGB(), true) : null;
	}
}
