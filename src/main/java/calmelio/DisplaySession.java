package calmelio;

import javax.swing.table.TableCellRenderer;

/**
 * What a tree view shows of a directory: how its files are drawn and which are shown.
 */
public interface DisplaySession {

	/** Draws the cells of the file table. */
	TableCellRenderer getRenderer();

	/** Shows only the files the filters accept; null filters accept every file. */
	void applyFilter(TagFilter tagFilter, RevisionStateFilter revisionFilter);
}
