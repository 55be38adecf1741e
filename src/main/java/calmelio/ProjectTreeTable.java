/*
 * Puts a project tree and a one-column table side by side in a horizontal split pane. The table
 * lists the path of each item of the given ItemSorter and reads the sorter's items on every row
 * request. After the items change, refresh must fire a data change for the table to show them.
 * sort reverses the sorter's order and then refreshes. The tree uses the given renderer, hides its
 * root, and allows one or many selected nodes as asked.
 */
package calmelio;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * The tree of a project's items beside the table of its items, which can be sorted.
 */
final class ProjectTreeTable extends JPanel {
	private final Tree tree;

	ProjectTreeTable(ProjectTreeColors colors, boolean singleSelection, ViewOptions options) {
		super(new BorderLayout());
		tree = new Tree(new Table(colors.getSorter()));
		tree.setCellRenderer(colors);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.getSelectionModel().setSelectionMode(singleSelection ? TreeSelectionModel.SINGLE_TREE_SELECTION
				: TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		// The table is taken from the tree, so both panes share the one Table made above.
		add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), new JScrollPane(tree.getTable())),
				BorderLayout.CENTER);
	}

	Tree getTree() {
		return tree;
	}

	/** The tree, with the table of the items. */
	static final class Tree extends JTree {
		private final Table table;

		Tree(Table table) {
			this.table = table;
		}

		Table getTable() {
			return table;
		}
	}

	/** The items by path; sorting turns the order round. */
	static final class Table extends JTable {
		private final ItemSorter sorter;
		private final AbstractTableModel model;

		Table(final ItemSorter sorter) {
			this.sorter = sorter;
			model = new AbstractTableModel() {
				public int getRowCount() {
					return sorter.getItems().size();
				}

				public int getColumnCount() {
					return 1;
				}

				public String getColumnName(int column) {
					return "Path";
				}

				public Object getValueAt(int row, int column) {
					return ((ProjectItem) sorter.getItems().get(row)).getPath();
				}
			};
			setModel(model);
		}

		void refresh() {
			model.fireTableDataChanged();
		}

		void sort() {
			sorter.reverse();
			refresh();
		}
	}
}
