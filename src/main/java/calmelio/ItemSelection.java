package calmelio;

import java.util.Set;

/**
 * The items selected in a list or table.
 */
public interface ItemSelection {

	/**
	 * All selected items; empty when nothing is selected.
	 */
	Set getSelectedItems();

	/**
	 * The single selected item, or null when none or several are selected.
	 */
	Object getSelectedItem();
}
