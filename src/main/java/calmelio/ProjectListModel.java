/*
 * Shows a list of projects as a table in which each column is driven by one SelectionRule. The
 * rule supplies the column's name, class, cell value and editability, and it receives the edits.
 * setProjects swaps in a new list and fires a full data change so the table redraws every row.
 */
package calmelio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.table.AbstractTableModel;

/**
 * A table of projects with one column a {@link SelectionRule}.
 */
final class ProjectListModel extends AncestorComponent {
	private final Rows rows;

	private ProjectListModel(Rows rows, boolean sortable) {
		super(rows);
		this.rows = rows;
		setAutoCreateRowSorter(sortable);
		configure(this);
	}

	static ProjectListModel of(List rules, boolean sortable) {
		return new ProjectListModel(new Rows(rules), sortable);
	}

	void setProjects(List projects) {
		// The list is copied, so later changes to the caller's list reach the table only through
		// another call.
		rows.projects = new ArrayList(projects);
		rows.fireTableDataChanged();
	}

	JComponent getComponent() {
		return this;
	}

	private static final class Rows extends AbstractTableModel {
		private final List rules;
		private List projects = new ArrayList();

		Rows(List rules) {
			this.rules = rules;
		}

		private SelectionRule rule(int column) {
			return (SelectionRule) rules.get(column);
		}

		public int getRowCount() {
			return projects.size();
		}

		public int getColumnCount() {
			return rules.size();
		}

		public String getColumnName(int column) {
			return rule(column).getName();
		}

		public Class getColumnClass(int column) {
			return rule(column).getColumnClass();
		}

		public Object getValueAt(int row, int column) {
			return rule(column).getValue(projects.get(row));
		}

		public boolean isCellEditable(int row, int column) {
			return rule(column).isEditable(projects.get(row));
		}

		public void setValueAt(Object value, int row, int column) {
			rule(column).setValue(projects.get(row), value);
			// Tells the table that the edited row changed, so it shows the value as the rule now
			// reports it.
			fireTableRowsUpdated(row, row);
		}
	}
}
