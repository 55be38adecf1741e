/*
 * Table column that shows each row's position as a decimal number and sorts rows by that position,
 * with Comparison.applyOrder applying the ascending flag.
 */
package calmelio;

final class RevisionComparator3 extends BaseRenderer {
	public RevisionComparator3() {
		super(ColumnTitles.positionTitle());
	}

	protected String format(TableItem revision) {
		return String.valueOf(((ColumnBase) revision).getPosition());
	}

	public int compareRevisions(TableItem revision1, TableItem revision2, boolean ascending) {
		ColumnBase first = (ColumnBase) revision1;
		ColumnBase second = (ColumnBase) revision2;
		int result = Comparison.compare(first.getPosition(), second.getPosition());
		return Comparison.applyOrder(result, ascending);
	}

	/**
	 * Both Object entry points cast, so the values must be ColumnBase rows.
	 */
	protected String toText(Object value) {
		return format((TableItem) value);
	}

	public int compare(Object left, Object right, boolean ascending) {
		return compareRevisions((TableItem) left, (TableItem) right, ascending);
	}
}
