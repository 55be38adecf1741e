package calmelio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Draws the connections between the changes of two diff panes on the strip between them: the
 * first pane's lines on the strip's left edge, the second pane's on its right edge. Each paint
 * draws what was added since the last one. Clicking a connection puts the carets of both panes at
 * its change.
 */
public final class ConnectionPainter extends MouseAdapter {
	private static final int MARKER_WIDTH = 3;

	private final DiffViewport first;
	private final DiffViewport second;
	private final JComponent owner;
	/**
	 * Connections and markers gather until the next paint, which draws them and then drops them.
	 */
	private List connections = new ArrayList();
	private List markers = new ArrayList();
	private List painted = new ArrayList();
	private int width;

	public ConnectionPainter(DiffViewport first, DiffViewport second, JComponent owner) {
		this.first = (DiffViewport) Checks.requireNonNull(first);
		this.second = (DiffViewport) Checks.requireNonNull(second);
		this.owner = (JComponent) Checks.requireNonNull(owner);
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Connects the lines from startA to endA of the first pane with those from startB to endB of
	 * the second; the positions are in the coordinates of the panes' texts. A connection that is
	 * there already is not added again.
	 */
	public void addConnection(int startA, int endA, int startB, int endB, ChangeColor color) {
		// Strip positions are converted with the layout at the time of adding; textA and textB
		// keep the pane coordinates that the caret is placed by.
		final Connection connection = new Connection(startA, toStrip(first, startA), toStrip(first, endA), startB,
				toStrip(second, startB), toStrip(second, endB), color);
		// Duplicates are matched by strip positions only, so a second connection at the same place
		// with another color is dropped.
		for (Iterator it = connections.iterator(); it.hasNext();) {
			if (connection.isSame((Connection) it.next())) {
				return;
			}
		}
		connections.add(connection);
	}

	/**
	 * Marks the lines from start to end of a pane on the strip's edge beside it.
	 */
	public void addMarker(boolean firstLane, int start, int end, Color color) {
		final DiffViewport lane = firstLane ? first : second;
		markers.add(new Object[] {Boolean.valueOf(firstLane), new int[] {toStrip(lane, start), toStrip(lane, end)}, color});
	}

	public void paint(Graphics g) {
		for (Iterator it = connections.iterator(); it.hasNext();) {
			final Connection connection = (Connection) it.next();
			final Polygon shape = connection.shape(width);
			g.setColor(connection.color.getFill());
			g.fillPolygon(shape);
			g.setColor(connection.color.getOutline());
			// The outline runs only along the top and bottom; the two ends on the edges stay open.
			g.drawLine(0, connection.startA, width, connection.startB);
			g.drawLine(0, connection.endA, width, connection.endB);
		}
		for (Iterator it = markers.iterator(); it.hasNext();) {
			final Object[] marker = (Object[]) it.next();
			final int[] range = (int[]) marker[1];
			g.setColor((Color) marker[2]);
			// At least 2 pixels high so an empty range still shows; for example start 40 and end
			// 40 fill rows 40 and 41.
			g.fillRect(((Boolean) marker[0]).booleanValue() ? 0 : width - MARKER_WIDTH, range[0], MARKER_WIDTH,
					Math.max(2, range[1] - range[0]));
		}
		// Clicks test the connections drawn last, not those added after this paint.
		painted = connections;
		connections = new ArrayList();
		markers = new ArrayList();
	}

	public void mouseClicked(MouseEvent e) {
		for (Iterator it = painted.iterator(); it.hasNext();) {
			final Connection connection = (Connection) it.next();
			// When shapes overlap, the first connection added wins.
			if (connection.shape(width).contains(e.getPoint())) {
				moveCaret(first, connection.textA);
				moveCaret(second, connection.textB);
				return;
			}
		}
	}

	private int toStrip(DiffViewport pane, int y) {
		return SwingUtilities.convertPoint(pane.getTextPane().getEditor(), 0, y, owner).y;
	}

	private static void moveCaret(DiffViewport pane, int y) {
		final DiffEditor editor = pane.getTextPane().getEditor();
		final int offset = editor.viewToModel(new Point(0, y));
		// viewToModel gives -1 when no position is found; the caret then stays where it is.
		if (offset >= 0) {
			editor.setCaretPosition(offset);
		}
	}

	private static final class Connection {
		final int textA;
		final int startA;
		final int endA;
		final int textB;
		final int startB;
		final int endB;
		final ChangeColor color;

		Connection(int textA, int startA, int endA, int textB, int startB, int endB, ChangeColor color) {
			this.textA = textA;
			this.startA = startA;
			this.endA = endA;
			this.textB = textB;
			this.startB = startB;
			this.endB = endB;
			this.color = (ChangeColor) Checks.requireNonNull(color);
		}

		boolean isSame(Connection other) {
			return startA == other.startA && endA == other.endA && startB == other.startB && endB == other.endB;
		}

		/**
		 * At least a pixel high on each edge, so an empty side still shows where it is.
		 */
		Polygon shape(int width) {
			// For example, startA 10 and endA 10 give a left edge from 10 to 11.
			return new Polygon(new int[] {0, width, width, 0},
					new int[] {startA, startB, Math.max(endB, startB + 1), Math.max(endA, startA + 1)}, 4);
		}
	}
}
