package calmelio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.font.FontRenderContext;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The revision graph of a file's log: the main trunk and each branch in a column of its own, the
 * revisions from the oldest at the top, each branch starting below the revision it starts from.
 * A click selects a node, with Ctrl one more; the popup menu acts on the selection.
 */
final class LogGraphView extends JComponent {
	/**
	 * Space between columns, between rows and around the graph, in unscaled pixels.
	 */
	private static final int GAP = 16;
	/**
	 * Space between a node's border and its text.
	 */
	private static final int PADDING = 3;
	private static final Color BRANCH_COLOR = new Color(255, 250, 205);
	private static final Color TRUNK_COLOR = new Color(225, 235, 255);
	private static final Color REVISION_COLOR = new Color(225, 250, 225);
	private static final Color DEAD_COLOR = new Color(220, 220, 220);
	private static final Color SELECTED_COLOR = new Color(170, 200, 240);

	private final FileLog log;
	private final LogViewSettings settings;
	private final LogContext context;
	private final NodeRenderer renderer = new NodeRenderer() {
		public Dimension getPreferredSize(Object content) {
			FontMetrics metrics = getFontMetrics(getFont());
			List lines = linesOf(content);
			int width = 0;
			// Measured with fractional metrics, as painted, so that the text fits at each scale.
			FontRenderContext context = new FontRenderContext(null, true, true);
			for (Iterator it = lines.iterator(); it.hasNext();) {
				width = Math.max(width, (int) Math.ceil(getFont().getStringBounds((String) it.next(), context)
						.getWidth()));
			}
			// E.g. 3 lines of height 15 and a widest line of 80 give 86 x 51.
			return new Dimension(width + 2 * PADDING, lines.size() * metrics.getHeight() + 2 * PADDING);
		}

		public Color getBackground(Object content, boolean highlighted) {
			if (highlighted) {
				return SELECTED_COLOR;
			}
			if (content instanceof Branch) {
				return BRANCH_COLOR;
			}
			// Anything that is not a Branch is a Revision2.
			if (((Revision2) content).getState() == RevisionState.DEAD) {
				return DEAD_COLOR;
			}
			// The item must already be in the map from add; a revision whose branch has no base is
			// on the trunk.
			return ((ViewItem) items.get(content)).getRef().getBase() == null ? TRUNK_COLOR : REVISION_COLOR;
		}

		public void paint(Graphics2D g, Object content, int width, int height, boolean highlighted) {
			g.setFont(getFont());
			g.setColor(Color.black);
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
			FontMetrics metrics = g.getFontMetrics();
			// The first baseline is the padding plus the ascent; each further line is one font
			// height lower.
			int y = PADDING + metrics.getAscent();
			for (Iterator it = linesOf(content).iterator(); it.hasNext(); y += metrics.getHeight()) {
				g.drawString((String) it.next(), PADDING, y);
			}
		}
	};
	/** The shown nodes' values ({@link Revision2} or {@link Branch}) to their {@link ViewItem}s. */
	private final Map items = new HashMap();
	private final List shown = new ArrayList();
	private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private Graph graph = new Graph();
	private Dimension graphSize = new Dimension();
	private double scale = 1;
	private JPopupMenu popup;

	LogGraphView(FileLog log, LogViewSettings settings, final LogContext context) {
		this.log = (FileLog) Checks.requireNonNull(log);
		this.settings = (LogViewSettings) Checks.requireNonNull(settings);
		this.context = (LogContext) Checks.requireNonNull(context);
		setFont(UIManager.getFont("Label.font"));
		setBackground(Color.white);
		setOpaque(true);
		setFocusable(true);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				select(e);
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showPopup(e);
				}
			}
		});
		context.addListener(new StateListener() {
			public void stateChanged() {
				// Highlights follow the context, also when another view or an action changes the
				// selection.
				graph.setHighlightedNodes(new HashSet(context.getEntries()));
				repaint();
			}
		});
		rebuild();
	}

	/**
	 * Builds the graph again from the log as the settings say; the selected revisions stay
	 * selected.
	 */
	public void rebuild() {
		// Values, not items, are kept: the rebuild makes new ViewItems, and the values are looked
		// up again in the new map.
		List selected = new ArrayList();
		for (Iterator it = context.getEntries().iterator(); it.hasNext();) {
			selected.add(((ViewItem) it.next()).getValue());
		}
		List branches = Branches.build(log);
		Map sprouts = new HashMap();
		for (Iterator it = branches.iterator(); it.hasNext();) {
			Branch branch = (Branch) it.next();
			// Branches without a base are the roots placed below; here only branches that start at
			// a revision.
			if (branch.getBase() == null) {
				continue;
			}
			// A hidden empty branch becomes a "[name]" line in its base revision's node instead of
			// a column.
			if (branch.getItems().isEmpty() && !settings.isShowEmptyBranches()) {
				branch.getBase().getInlinedBranches().add(branch.getName());
			} else {
				List list = (List) sprouts.get(branch.getBase());
				if (list == null) {
					list = new ArrayList();
					sprouts.put(branch.getBase(), list);
				}
				list.add(branch);
			}
		}
		graph = new Graph();
		items.clear();
		shown.clear();
		List columns = new ArrayList();
		Map rows = new HashMap();
		for (Iterator it = branches.iterator(); it.hasNext();) {
			Branch branch = (Branch) it.next();
			if (branch.getBase() == null) {
				// Each root starts at row 0 in a new column; its branches follow to its right.
				place(branch, 0, sprouts, columns, rows);
			}
		}
		// All rows get the height of the tallest node, so rows line up across columns.
		int rowHeight = 0;
		for (Iterator it = shown.iterator(); it.hasNext();) {
			rowHeight = Math.max(rowHeight, graph.getNodeView((ViewItem) it.next()).getHeight());
		}
		int x = GAP;
		int bottom = 0;
		for (Iterator it = columns.iterator(); it.hasNext();) {
			List column = (List) it.next();
			int width = 0;
			for (Iterator c = column.iterator(); c.hasNext();) {
				// The column is as wide as its widest node, and every node in it gets that width.
				width = Math.max(width, graph.getNodeView((ViewItem) c.next()).getPreferredWidth());
			}
			for (Iterator c = column.iterator(); c.hasNext();) {
				ViewItem item = (ViewItem) c.next();
				GraphNodeView view = graph.getNodeView(item);
				view.setWidth(width);
				view.setX(x);
				// E.g. with a row height of 40, row 2 is at y = 16 + 2 * (40 + 16) = 128.
				view.setY(GAP + ((Integer) rows.get(item)).intValue() * (rowHeight + GAP));
				bottom = Math.max(bottom, view.getY() + view.getHeight());
			}
			// After the last column x includes a trailing gap, so the width has a gap on both
			// sides.
			x += width + GAP;
		}
		graphSize = new Dimension(x, bottom + GAP);
		List selection = new ArrayList();
		for (Iterator it = selected.iterator(); it.hasNext();) {
			Object value = it.next();
			// Branch nodes are not kept across a rebuild; revisions missing from the new graph
			// drop out.
			Object item = value instanceof Branch ? null : items.get(value);
			if (item != null) {
				selection.add(item);
			}
		}
		// Set here because setSelection fires nothing when the selection is equal, yet the new
		// graph needs its highlights.
		graph.setHighlightedNodes(new HashSet(selection));
		context.setSelection(selection);
		revalidate();
		repaint();
	}

	/** Puts the branch in a new column, starting at the row, and its branches right of it. */
	private void place(Branch branch, int row, Map sprouts, List columns, Map rows) {
		List column = new ArrayList();
		columns.add(column);
		// The branch's own node sits at the row; each revision goes one row lower, chained as a
		// child of the one above.
		add(branch.getNode(), row, column, rows);
		ViewItem previous = branch.getNode();
		for (Iterator it = branch.getItems().iterator(); it.hasNext();) {
			ViewItem item = (ViewItem) it.next();
			previous.addChild(item);
			add(item, ++row, column, rows);
			previous = item;
		}
		// The branches of the newest revision first, so that each edge to a branch passes above the
		// columns of the branches that start further down.
		for (int i = branch.getItems().size() - 1; i >= 0; i--) {
			ViewItem item = (ViewItem) branch.getItems().get(i);
			List list = (List) sprouts.get(item);
			// Revisions that no branch starts from have no entry in sprouts.
			for (Iterator s = list != null ? list.iterator() : Collections.EMPTY_LIST.iterator(); s.hasNext();) {
				Branch sprout = (Branch) s.next();
				item.addChild(sprout.getNode());
				// A branch's column begins one row below the revision it starts from.
				place(sprout, ((Integer) rows.get(item)).intValue() + 1, sprouts, columns, rows);
			}
		}
	}

	private void add(ViewItem item, int row, List column, Map rows) {
		items.put(item.getValue(), item);
		shown.add(item);
		column.add(item);
		// Rows are keyed by item; rebuild reads them to place each node of a column.
		rows.put(item, new Integer(row));
		graph.addNode(item, renderer);
	}

	/** The lines shown in the node of a revision or a branch. */
	private List linesOf(Object content) {
		List lines = new ArrayList();
		if (content instanceof Branch) {
			Branch branch = (Branch) content;
			lines.add(branch.getName());
			// The number is a second line only when it is known and differs from the name.
			if (branch.getNumber().length() > 0 && !branch.getNumber().equals(branch.getName())) {
				lines.add(branch.getNumber());
			}
			return lines;
		}
		Revision2 revision = (Revision2) content;
		lines.add(revision.getNumber() + (revision.getState() == RevisionState.DEAD ? " (removed)" : ""));
		lines.add(revision.getAuthor() + ", " + dateFormat.format(new Date(revision.getDate())));
		// The revision must already be added to the map, or the tag lines cannot be read.
		ViewItem item = (ViewItem) items.get(content);
		if (settings.isShowTags()) {
			lines.addAll(item.getTags());
		}
		for (Iterator it = item.getInlinedBranches().iterator(); it.hasNext();) {
			lines.add("[" + it.next() + "]");
		}
		return lines;
	}

	/** The nodes shown, each branch's node followed by the nodes of its revisions. */
	public List getItems() {
		return Collections.unmodifiableList(shown);
	}

	/** The text of a node, line by line. */
	public String getText(ViewItem item) {
		StringBuffer text = new StringBuffer();
		for (Iterator it = linesOf(item.getValue()).iterator(); it.hasNext();) {
			text.append(it.next()).append('\n');
		}
		return text.toString();
	}

	/** The node selected last, or null. */
	public ViewItem getCurrent() {
		List entries = new ArrayList(context.getEntries());
		// The last entry is the node selected last, since select adds new nodes at the end.
		return entries.isEmpty() ? null : (ViewItem) entries.get(entries.size() - 1);
	}

	/**
	 * Selects the node and shows it: a {@link ViewItem}, or a {@link Branch}'s newest revision
	 * (its own node if it has none). Nothing happens for null or a node that is not shown.
	 */
	public void moveTo(Object target) {
		ViewItem item = target instanceof Branch ? ((Branch) target).getTip() : (ViewItem) target;
		// A branch without revisions selects its own node.
		if (target instanceof Branch && item == null) {
			item = ((Branch) target).getNode();
		}
		// No view means the node is not in the current graph, e.g. one kept from before a rebuild.
		if (item == null || graph.getNodeView(item) == null) {
			return;
		}
		context.setSelection(Collections.singletonList(item));
		Rectangle bounds = graph.getNodeView(item).getBounds();
		// Node bounds are unscaled; width and height are rounded up so the whole scaled node
		// scrolls into view.
		scrollRectToVisible(new Rectangle((int) (bounds.x * scale), (int) (bounds.y * scale),
				(int) Math.ceil(bounds.width * scale), (int) Math.ceil(bounds.height * scale)));
	}

	public double getScale() {
		return scale;
	}

	public void setScale(double scale) {
		this.scale = scale;
		// The preferred size depends on the scale, so the layout is redone.
		revalidate();
		repaint();
	}

	public void setPopupMenu(JPopupMenu popup) {
		this.popup = popup;
	}

	/** The size of the graph at scale 1. */
	public Dimension getGraphSize() {
		// A copy, so callers cannot change the stored size.
		return new Dimension(graphSize);
	}

	public Dimension getPreferredSize() {
		return new Dimension((int) Math.ceil(graphSize.width * scale), (int) Math.ceil(graphSize.height * scale));
	}

	protected void paintComponent(Graphics g) {
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		// A scaled copy is painted and disposed, so the scale does not stay on the caller's
		// Graphics.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.scale(scale, scale);
		paintGraph(g2);
		g2.dispose();
	}

	/** Paints the graph at scale 1. */
	public void paintGraph(Graphics2D g) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Without a clip, as when painting off screen, the graph's own area becomes the clip.
		if (g.getClipBounds() == null) {
			g.setClip(0, 0, graphSize.width, graphSize.height);
		}
		for (Iterator it = shown.iterator(); it.hasNext();) {
			graph.getNodeView((ViewItem) it.next()).paint(g, renderer, false);
		}
	}

	private ViewItem itemAt(Point point) {
		// Back to graph coordinates: at scale 2, (100, 60) becomes (50, 30).
		Point p = new Point((int) (point.x / scale), (int) (point.y / scale));
		for (Iterator it = shown.iterator(); it.hasNext();) {
			ViewItem item = (ViewItem) it.next();
			GraphNodeView view = graph.getNodeView(item);
			if (new Rectangle(view.getX(), view.getY(), view.getWidth(), view.getHeight()).contains(p)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * A click selects the node under the mouse; with Ctrl it adds it to the selection or takes it
	 * out. The right button keeps a selection that has the node.
	 */
	private void select(MouseEvent e) {
		requestFocusInWindow();
		ViewItem item = itemAt(e.getPoint());
		List selection = new ArrayList(context.getEntries());
		if (e.isControlDown()) {
			// Ctrl takes a selected node out and adds any other; Ctrl on empty space keeps the
			// selection.
			if (item != null && !selection.remove(item)) {
				selection.add(item);
			}
		} else if (item == null) {
			selection.clear();
		} else if (!SwingUtilities.isRightMouseButton(e) || !selection.contains(item)) {
			selection.clear();
			selection.add(item);
		}
		context.setSelection(selection);
		graph.setHighlightedNodes(new HashSet(selection));
		repaint();
		// Checked on press here and on release in the listener, since platforms differ about which
		// event is the popup trigger.
		if (e.isPopupTrigger()) {
			showPopup(e);
		}
	}

	private void showPopup(MouseEvent e) {
		if (popup != null) {
			popup.show(this, e.getX(), e.getY());
		}
	}
}
