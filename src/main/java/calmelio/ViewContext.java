package calmelio;

import java.util.List;

/**
 * What a {@link CvsTreePanel} is shown in: its session, the root nodes and the rows of its file
 * table, and the table model made of them.
 */
public interface ViewContext {

	DisplaySession getSession();

	List getRootNodes();

	FileRowModel getTable();

	/**
	 * Replaces the table model built from the root nodes and rows.
	 */
	void setModel(SortableModel model);
}
