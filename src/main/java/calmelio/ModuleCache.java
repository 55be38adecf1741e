package calmelio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Writes the files of a checked-out module to the project's meta cache, or removes them from it
 * ({@link CheckoutTask}).
 */
final class ModuleCache {
	private static final Logger log = LogFactory.getLogger("sm.meta.cache");

	private ModuleCache() {
	}

	/** Replaces the cache entries below the module by its files as the last scan left them. */
	static void apply(BranchRef module, RepositoryRoot root, ActionContext2 context) {
		update(module, root, context, false);
	}

	/** Removes the cache entries below the module. */
	static void applyReverse(BranchRef module, RepositoryRoot root, ActionContext2 context) {
		update(module, root, context, true);
	}

	private static void update(final BranchRef module, RepositoryRoot root, ActionContext2 context,
			boolean remove) {
		Checks.requireNonNull(root);
		CacheDirectory directory = context.getWorkspace().getCache().getDirectory();
		// The root path gets a leading slash, so "mod/sub" becomes the key "/mod/sub".
		CacheKey path = CacheKey.of("/" + module.getRootPath());
		CacheWriter writer = directory.createWriter(new WriteContext() {
			// The files are collected only when the writer asks, and the tree is walked anew on
			// each call.
			public Collection getFiles() {
				Collection files = new ArrayList();
				addFiles(module, files);
				return files;
			}
		}, path);
		// The lock is released in finally, so a failed write or removal never leaves the directory
		// locked.
		directory.lock();
		try {
			if (remove) {
				writer.remove();
			} else {
				writer.write();
			}
		} catch (IOException e) {
			// A failure is only logged; the caller is not told and the task goes on.
			log.warn("Can't write the cache of " + path + ": " + e.getMessage());
		} finally {
			directory.unlock();
		}
	}

	private static void addFiles(BranchRef directory, Collection files) {
		// Depth first: a directory's own files come before those of its children.
		files.addAll(directory.getFiles());
		for (Iterator it = directory.getChildren().iterator(); it.hasNext();) {
			addFiles((BranchRef) it.next(), files);
		}
	}
}
