package calmelio;

import java.util.List;

/**
 * What a change report shows in its window: the time it was made, the states of its files, its
 * actions and its extra columns.
 */
public interface ContentHolder {

	/** When the report was made, as shown in the window. */
	String getTimestamp();

	/** The states of the files with their labels; the column is named by the sort name. */
	RevisionOrder getStatusChoices();

	/** Binds the report's actions into the window. */
	void populateTabs(Target repository, DialogDisplayer dialogs, ViewModel viewer, MainWindowPanel target);

	/** Adds the report's columns ({@link BaseRenderer}s of the rows) to the list. */
	void addColumns(List output);
}
