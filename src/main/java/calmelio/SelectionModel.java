package calmelio;

import java.util.List;

/**
 * A selection of items.
 */
public interface SelectionModel {

	/** The selected items, in selection order; never null. */
	List getSelectedItems();
}
