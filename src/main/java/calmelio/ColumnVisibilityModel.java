package calmelio;

import java.util.List;

/**
 * The visible and hidden columns of a table, by column name.
 */
public interface ColumnVisibilityModel {

	List getVisibleNames();

	List getHiddenNames();

	/**
	 * Shows the given columns in this order and hides the others that are named as hidden.
	 */
	void apply(List visibleNames, List hiddenNames);

	/**
	 * Shows the table's default columns.
	 */
	void restoreDefaults();
}
