package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

/**
 * The lines that name the files of grouped items ({@link ResourceItem}) in a dialog.
 */
final class ItemDescriptors {
	private ItemDescriptors() {
	}

	/** One line a file ("path (status)"), or the item's location for a directory item. */
	static List of(Object items) {
		List result = new ArrayList();
		// Every element must be a ResourceItem; any other element throws ClassCastException.
		for (Iterator it = _Iterable.iterator(items); it.hasNext();) {
			ResourceItem item = (ResourceItem) it.next();
			if (!item.hasFiles()) {
				// An item without files gives a single line, its location.
				result.add(item.getLocation().toString());
				continue;
			}
			for (Iterator files = item.getFiles().iterator(); files.hasNext();) {
				Object file = files.next();
				if (file instanceof FileEntry) {
					FileEntry entry = (FileEntry) file;
					result.add(entry.getPath() + " (" + entry.getStatus().getLabel() + ")");
				}
				else {
					// Other files are listed by String.valueOf, so null shows as "null".
					result.add(String.valueOf(file));
				}
			}
		}
		return result;
	}
}
