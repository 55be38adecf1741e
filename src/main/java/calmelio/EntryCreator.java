package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Creates the entries that run custom commands ({@link FileStarter}s: those of the settings, or
 * the chosen ones) on the files of a selection, one entry a directory; files that the global
 * ignore list names are left out. Subclasses create other entries from a directory's files.
 */
class EntryCreator {
	private final List commands;

	/** The creator of the entries of every custom command of the settings. */
	EntryCreator(UserSettings2 settings) {
		this(settings.getActionSettings().getActions());
	}

	EntryCreator(List commands) {
		// Copied, so later changes to the given list don't reach this creator.
		this.commands = new ArrayList(commands);
	}

	/**
	 * @param nodes the files ({@link FileEntry}) of one directory
	 * @return the entry; without files, the commands run once in the directory
	 */
	CommandEntry create(List nodes, IgnoreFilter filter, ItemLoader loader, Session session) {
		List files = new ArrayList();
		for (Iterator it = nodes.iterator(); it.hasNext();) {
			FileEntry file = (FileEntry) it.next();
			// A null filter keeps every file.
			if (filter == null || !filter.isIgnored(file)) {
				files.add(file);
			}
		}
		// The command and the entry get the same filtered list; when nothing is left, the commands
		// run once in the directory.
		return new CommandEntry(new CustomCommand(commands, files, loader.getDirectory(), loader.getSink()), loader,
				files);
	}
}
