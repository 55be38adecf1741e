package calmelio;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Builds a panel on a grid of columns and rows. Columns and rows are declared first (each add
 * returns the new index), then components are placed by row and column index. Gap columns and
 * rows are real grid cells, so content usually sits at even indices.
 * <p>
 * Cells without a declared column or row take their preferred size.
 */
public final class GridLayoutBuilder {

	/**
	 * Pixel sizes of the gap and indent slots.
	 */
	private static final int GAP = 6;
	private static final int SMALL_GAP = 3;
	private static final int LARGE_GAP = 12;
	private static final int INDENT = 16;

	/**
	 * A slot's position in its list is its grid index.
	 */
	private final List columns = new ArrayList();
	private final List rows = new ArrayList();
	/**
	 * Placed components in the order added; fill adds them to the panel in this order.
	 */
	private final List cells = new ArrayList();
	private final JComponent target;
	/**
	 * -1 until begin() creates the first content row.
	 */
	private int currentRow = -1;

	public GridLayoutBuilder() {
		this(null);
	}

	/**
	 * Lays out straight into the given container, which is updated on every change; build() is
	 * then not needed.
	 */
	public GridLayoutBuilder(JComponent target) {
		this.target = target;
	}

	// Columns ===============================================================

	/** Adds a column of preferred width; returns its index. */
	public int addColumn() {
		return addSlot(columns, 0, StretchValue.NONE, null);
	}

	/**
	 * Adds a column of the given minimum width whose width is shared with every slot linked to
	 * the model.
	 */
	public int addColumn(int size, EmptyModel model) {
		return addSlot(columns, size, StretchValue.NONE, model);
	}

	/** Adds a column that takes up the extra width. */
	public int addFillColumn() {
		return addSlot(columns, 0, StretchValue.GROW, null);
	}

	/**
	 * Adds a column that takes up the extra width, its width shared with every slot linked to the
	 * model.
	 */
	public int addFillColumn(EmptyModel model) {
		return addSlot(columns, 0, StretchValue.GROW, model);
	}

	public int addGapColumn() {
		return addFixedColumn(GAP);
	}

	public int addSmallGapColumn() {
		return addFixedColumn(SMALL_GAP);
	}

	public int addWideGapColumn() {
		return addFixedColumn(LARGE_GAP);
	}

	public int addIndentColumn() {
		return addFixedColumn(INDENT);
	}

	public int addFixedColumn(int width) {
		return addSlot(columns, width, StretchValue.NONE, null);
	}

	// Rows ==================================================================

	/** Adds a row of preferred height; returns its index. */
	public int addRow() {
		return addSlot(rows, 0, StretchValue.NONE, null);
	}

	public int addRow(int size, EmptyModel model) {
		return addSlot(rows, size, StretchValue.NONE, model);
	}

	/** Adds a row that takes up the extra height. */
	public int addFillRow() {
		return addSlot(rows, 0, StretchValue.GROW, null);
	}

	/** Lets the row at the index, a row of preferred height, take up the extra height. */
	public void setFillRow(int index) {
		// Replaces the slot, so the components recorded in the old slot and any model link are
		// dropped.
		rows.set(index, new LayoutSlot(0, StretchValue.GROW, null));
		changed();
	}

	public int addGapRow() {
		return addFixedRow(GAP);
	}

	public int addSmallGapRow() {
		return addFixedRow(SMALL_GAP);
	}

	public int addLargeGapRow() {
		return addFixedRow(LARGE_GAP);
	}

	public int addFixedRow(int height) {
		return addSlot(rows, height, StretchValue.NONE, null);
	}

	/** Adds a row holding a separator across all columns. */
	public int addSeparatorRow() {
		final int index = addRow();
		// Spans the columns declared so far, at least one; columns added later are not spanned.
		add(new JSeparator(), index, 0, 1, Math.max(1, columns.size()));
		return index;
	}

	// Row cursor ============================================================

	/** Starts the row cursor on a new content row; later calls do nothing. */
	public void begin() {
		// Creates the row only once; later calls keep the current row.
		if (currentRow < 0) {
			currentRow = addRow();
		}
	}

	/** Adds a gap row and a new content row, which becomes the current row. */
	public int nextRow() {
		begin();
		// The gap row separates the previous content row from the new one; when begin() made row
		// 0, content rows are 0, 2, 4.
		addGapRow();
		currentRow = addRow();
		return currentRow;
	}

	public int currentRow() {
		begin();
		return currentRow;
	}

	// Components ============================================================

	public void add(Component component, int row, int column) {
		add(component, row, column, 1, 1);
	}

	/**
	 * The component fills its cells horizontally; in a filling row it fills them vertically too.
	 */
	public void add(Component component, int row, int column, int rowSpan, int columnSpan) {
		// A row index outside the declared rows counts as not filling.
		final boolean fillRow = isGrowing(rows, row);
		addCell(component, row, column, rowSpan, columnSpan, fillRow ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL,
				GridBagConstraints.NORTHWEST);
	}

	/**
	 * @param left align to the left (otherwise centred) when not filling the width
	 * @param top align to the top (otherwise centred) when not filling the height
	 * @param preferredWidth keep the preferred width instead of filling the cells
	 * @param preferredHeight keep the preferred height instead of filling the cells
	 */
	public void add(Component component, int row, int column, int rowSpan, int columnSpan, boolean left, boolean top,
			boolean preferredWidth, boolean preferredHeight) {
		// For example, preferredWidth false with preferredHeight true gives HORIZONTAL; both true
		// gives NONE.
		int fill = GridBagConstraints.NONE;
		if (!preferredWidth) {
			fill = preferredHeight ? GridBagConstraints.HORIZONTAL : GridBagConstraints.BOTH;
		} else if (!preferredHeight) {
			fill = GridBagConstraints.VERTICAL;
		}
		final int anchor;
		if (top) {
			anchor = left ? GridBagConstraints.NORTHWEST : GridBagConstraints.NORTH;
		} else {
			anchor = left ? GridBagConstraints.WEST : GridBagConstraints.CENTER;
		}
		addCell(component, row, column, rowSpan, columnSpan, fill, anchor);
	}

	/**
	 * Places a form option. An option with its own label gets the label at the given column and
	 * its component two columns further, after the gap column.
	 */
	public void add(ChangeEvent2 option, int row, int column) {
		// A span of 3 covers the label, the gap column and the component.
		add(option, row, column, 1, option.getLabelComponent() != null ? 3 : 1);
	}

	/**
	 * Places a form option over the given span. An option with its own label gets the label at
	 * the first column and its component from two columns further over the rest of the span.
	 */
	public void add(ChangeEvent2 option, int row, int column, int rowSpan, int columnSpan) {
		final JComponent label = option.getLabelComponent();
		if (label == null) {
			add(option.getComponent(), row, column, rowSpan, columnSpan);
			return;
		}
		add(label, row, column, rowSpan, 1);
		// The component gets the span minus label and gap, at least one column: a span of 5 gives
		// it 3.
		add(option.getComponent(), row, column + 2, rowSpan, Math.max(1, columnSpan - 2));
	}

	/**
	 * Builds a new panel from the columns, rows and components declared so far, so it may be
	 * called more than once.
	 */
	public JComponent build() {
		final JPanel panel = new JPanel();
		panel.setOpaque(false);
		// The same components go into every built panel; adding them to a new panel removes them
		// from the one built before.
		fill(panel);
		return panel;
	}

	// Implementation ========================================================

	private void fill(JComponent panel) {
		final GridBagLayout layout = new GridBagLayout();
		// Earlier content is removed so fill can be repeated on the same target after every
		// change.
		panel.removeAll();
		panel.setLayout(layout);
		// Weights come from each slot's stretch, so only GROW slots take extra space.
		layout.columnWeights = weights(columns);
		layout.rowWeights = weights(rows);
		for (int i = 0; i < columns.size(); i++) {
			// Column struts sit in row 0 and row struts in column 0, holding each slot open to its
			// size.
			addStrut(panel, (LayoutSlot) columns.get(i), true, i);
		}
		for (int i = 0; i < rows.size(); i++) {
			addStrut(panel, (LayoutSlot) rows.get(i), false, i);
		}
		for (Iterator it = cells.iterator(); it.hasNext();) {
			final Cell cell = (Cell) it.next();
			// The stored constraints are cloned so they stay separate from whatever the panel
			// keeps.
			panel.add(cell.component, cell.constraints.clone());
		}
		// Needed because a target may already be showing when it is filled again.
		panel.revalidate();
	}

	private void changed() {
		if (target != null) {
			// Only a target given at construction is filled on every change; otherwise build()
			// does the work.
			fill(target);
		}
	}

	private int addSlot(List slots, int size, StretchValue stretch, EmptyModel model) {
		slots.add(new LayoutSlot(size, stretch, model));
		changed();
		// The new slot's index, which the grid constraints use directly.
		return slots.size() - 1;
	}

	private static boolean isGrowing(List slots, int index) {
		// Out-of-range indices count as not growing instead of failing.
		return index >= 0 && index < slots.size() && ((LayoutSlot) slots.get(index)).getStretch() == StretchValue.GROW;
	}

	private static double[] weights(List slots) {
		final double[] weights = new double[slots.size()];
		for (int i = 0; i < weights.length; i++) {
			weights[i] = ((LayoutSlot) slots.get(i)).getStretch().getWeight();
		}
		return weights;
	}

	private void addCell(Component component, int row, int column, int rowSpan, int columnSpan, int fill, int anchor) {
		// Cell weights are 0, so stretching comes only from the column and row weights set in
		// fill.
		final GridBagConstraints constraints = new GridBagConstraints(column, row, columnSpan, rowSpan, 0.0, 0.0, anchor, fill,
				new Insets(0, 0, 0, 0), 0, 0);
		cells.add(new Cell(component, constraints));
		// Only components spanning a single column are recorded in that column's slot; cells
		// outside the declared columns are placed but not recorded.
		if (columnSpan == 1 && column >= 0 && column < columns.size()) {
			((LayoutSlot) columns.get(column)).addComponent(component);
		}
		if (rowSpan == 1 && row >= 0 && row < rows.size()) {
			((LayoutSlot) rows.get(row)).addComponent(component);
		}
		changed();
	}

	/**
	 * A fixed slot gets a strut of its size; a linked slot gets a strut as large as the largest
	 * linked component.
	 */
	private static void addStrut(JComponent panel, LayoutSlot slot, boolean horizontal, int index) {
		// No strut when the slot has no size of its own and getLinkedComponents returns its own
		// component collection.
		if (slot.getSize() <= 0 && slot.getComponents() == slot.getLinkedComponents()) {
			return;
		}
		final GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = horizontal ? index : 0;
		constraints.gridy = horizontal ? 0 : index;
		panel.add(new Strut(slot, horizontal), constraints);
	}

	private static final class Cell {
		final Component component;
		final GridBagConstraints constraints;

		Cell(Component component, GridBagConstraints constraints) {
			this.component = component;
			this.constraints = constraints;
		}
	}

	/**
	 * Invisible component that holds a column open to its slot size, or to the widest (highest)
	 * component linked to the slot.
	 */
	private static final class Strut extends JComponent {
		private final LayoutSlot slot;
		private final boolean horizontal;

		Strut(LayoutSlot slot, boolean horizontal) {
			this.slot = slot;
			this.horizontal = horizontal;
		}

		public Dimension getPreferredSize() {
			int size = slot.getSize();
			final Collection linked = slot.getLinkedComponents();
			// Reference comparison: only a different collection means the slot shares its size
			// with others.
			if (linked != slot.getComponents()) {
				for (Iterator it = linked.iterator(); it.hasNext();) {
					final Dimension preferred = ((Component) it.next()).getPreferredSize();
					size = Math.max(size, horizontal ? preferred.width : preferred.height);
				}
			}
			// Zero in the other direction, so a strut never adds height to a row or width to a
			// column.
			return horizontal ? new Dimension(size, 0) : new Dimension(0, size);
		}

		public Dimension getMinimumSize() {
			// Equal to the preferred size, so GridBagLayout does not shrink the slot below it when
			// space is short.
			return getPreferredSize();
		}
	}
}
