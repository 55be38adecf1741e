package calmelio;

import java.util.Collection;
import java.util.List;

/**
 * The files selected in a file view, with notification when the selection changes.
 */
public interface FileSelection extends SelectionContext {

	/**
	 * The listener is told whenever the selection changes.
	 */
	void addListener(SelectionListener listener);

	/**
	 * Whether at least one file is selected.
	 */
	boolean hasSelection();

	/**
	 * The selected files, in view order.
	 */
	List getSelection();

	/**
	 * The selected files as {@link java.io.File}s; with <code>recurse</code> the files below
	 * selected directories are included as well.
	 */
	Collection collectFiles(boolean recurse, boolean includeHidden);
}
