package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Creates the entries that add files of a selection to CVS (<code>cvs add</code>), one for a
 * directory's files; files that the global ignore list names are left out.
 */
final class SettingsOptions extends EntryCreator {
	SettingsOptions(UserSettings2 settings) {
		super(settings);
	}

	/**
	 * @param nodes the files ({@link FileEntry}) of one directory
	 * @return the entry, or <b>null</b> if no file is left to add
	 */
	CommandEntry create(List nodes, IgnoreFilter filter, ItemLoader loader, Session session) {
		List paths = new ArrayList();
		List files = new ArrayList();
		for (Iterator it = nodes.iterator(); it.hasNext();) {
			FileEntry file = (FileEntry) it.next();
			// A null filter leaves every file in.
			if (filter == null || !filter.isIgnored(file)) {
				// Each path is taken against the root of the file's own directory.
				paths.add(PathResolver.pathOf(file.getDirectory().getRoot(true), file));
				files.add(file);
			}
		}
		// Paths and files are parallel lists in the same order; with nothing to add there is no
		// entry at all.
		return paths.isEmpty() ? null : new CommandEntry(new AddCommand2(paths), loader, files);
	}
}
