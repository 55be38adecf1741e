package calmelio;

import java.util.List;

import javax.swing.event.ChangeListener;

/**
 * The rows of the table beside a {@link TreeTablePanel}'s tree: the files of the selected node.
 */
public interface RowModel {

	/**
	 * The rows of the node loaded last.
	 */
	List getRows();

	/** Shows the files of the node; the listeners hear of it. */
	void load(Object node);

	void addChangeListener(ChangeListener listener);
}
