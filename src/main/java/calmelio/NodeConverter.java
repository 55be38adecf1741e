package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Finds and relates nodes of the working copy tree ({@link BranchRef} directories and
 * {@link FileEntry} files), and picks nodes from selections.
 */
public final class NodeConverter {

	private NodeConverter() {
	}

	/**
	 * Returns the first element of the collection, or null when it is empty.
	 */
	public static Object first(Collection nodes) {
		// The result follows the collection's iteration order, so for an unordered set any element
		// may come back.
		Iterator it = nodes.iterator();
		return it.hasNext() ? it.next() : null;
	}

	/**
	 * Returns the only element of the collection, or null when it holds none or more than one.
	 */
	public static Object getSingle(Collection nodes) {
		// The size is checked first, so two or more elements give null, not the first one.
		return nodes.size() == 1 ? first(nodes) : null;
	}

	/**
	 * Returns the parent directories of the given directory, the nearest first; empty for the
	 * root.
	 */
	public static List getParents(BranchRef node) {
		List parents = new ArrayList();
		// The walk goes up until a parent is null; for a directory c in /a/b it gives b, a, then
		// the root.
		for (BranchRef parent = node.getParent(); parent != null; parent = parent.getParent()) {
			parents.add(parent);
		}
		return parents;
	}

	/**
	 * Whether <code>ancestor</code> is a parent directory of <code>node</code>, at any depth.
	 */
	public static boolean isAncestor(BranchRef ancestor, BranchRef node) {
		// Uses List.contains, so a directory is never its own ancestor.
		return getParents(node).contains(ancestor);
	}

	/**
	 * Returns the file at the given path below the root directory ("/a/b.txt" is the file b.txt in
	 * the subdirectory a), or null when there is no such file node.
	 */
	public static FileEntry findFile(BranchRef root, CacheKey path) {
		// The path is normalized first, so the parent and name come from the clean form.
		CacheKey key = path.normalize();
		// The root is a directory, never a file.
		if (key.isRoot()) {
			return null;
		}
		// If any directory on the way is missing, there is no file.
		BranchRef folder = followPath(root, key.getParent());
		if (folder == null) {
			return null;
		}
		String name = key.getName();
		for (Iterator it = folder.getFiles().iterator(); it.hasNext();) {
			FileEntry file = (FileEntry)it.next();
			// Names compare exactly, with case included; the first file that matches wins.
			if (file.getName().equals(name)) {
				return file;
			}
		}
		return null;
	}

	/**
	 * Returns the directory at the given path below the root directory; when the path leads out of
	 * the tree, the last directory reached on it.
	 */
	public static BranchRef findFolder(BranchRef root, CacheKey path) {
		BranchRef folder = root;
		CacheKey rest = path.normalize();
		// The walk stops at the first missing name; for /a/x/y where only a exists, a is returned.
		while (!rest.isRoot()) {
			String name = rest.getFirst();
			BranchRef child = findChild(folder, name);
			if (child == null) {
				break;
			}
			folder = child;
			rest = rest.remainder(name);
		}
		return folder;
	}

	/**
	 * Returns the root directory of the tree the given directory belongs to.
	 */
	public static BranchRef convert(BranchRef node) {
		BranchRef root = node;
		// A node without a parent is returned as it is.
		while (root.getParent() != null) {
			root = root.getParent();
		}
		return root;
	}

	/**
	 * Returns the deepest directory that holds all given nodes ({@link BranchRef}s and
	 * {@link FileEntry}s); a single directory holds itself. The collection must not be empty.
	 */
	public static BranchRef convert(Collection nodes) {
		// An empty collection would leave no common path.
		Checks.check(!nodes.isEmpty());
		List common = null;
		for (Iterator it = nodes.iterator(); it.hasNext();) {
			Object node = it.next();
			// A file counts as its directory, and a directory counts as itself.
			List path = node instanceof FileEntry ? pathOf(((FileEntry)node).getParent()) : pathOf((BranchRef)node);
			if (common == null) {
				common = path;
				continue;
			}
			int length = 0;
			// Entries are compared by identity, keeping the longest prefix shared from the root
			// down.
			while (length < common.size() && length < path.size() && common.get(length) == path.get(length)) {
				length++;
			}
			// subList is a view, so common is always a prefix of the first node's path.
			common = common.subList(0, length);
		}
		// Paths from different trees share no root and fail here; [root,a,b] and [root,a,c] share
		// [root,a], so a is returned.
		Checks.check(!common.isEmpty());
		return (BranchRef)common.get(common.size() - 1);
	}

	/**
	 * Returns the directory of the given file, or the root when the file's directory is not the
	 * root or below it.
	 */
	public static BranchRef convert(FileEntry entry, BranchRef root) {
		BranchRef folder = entry.getParent();
		// The file's own directory is used only if it is the root or lies below it.
		if (folder == root || isAncestor(root, folder)) {
			return folder;
		}
		return root;
	}

	/**
	 * Follows the path from the root directory; null when a directory on it is missing.
	 */
	private static BranchRef followPath(BranchRef root, CacheKey path) {
		BranchRef folder = root;
		CacheKey rest = path;
		while (!rest.isRoot()) {
			String name = rest.getFirst();
			// Unlike findFolder, a missing step gives null, not the last directory reached.
			folder = findChild(folder, name);
			if (folder == null) {
				return null;
			}
			rest = rest.remainder(name);
		}
		return folder;
	}

	private static BranchRef findChild(BranchRef folder, String name) {
		for (Iterator it = folder.getChildren().iterator(); it.hasNext();) {
			BranchRef child = (BranchRef)it.next();
			// The match is exact, and the first child wins if names repeat.
			if (child.getName().equals(name)) {
				return child;
			}
		}
		return null;
	}

	/**
	 * The directories from the root down to the given one.
	 */
	private static List pathOf(BranchRef node) {
		List path = getParents(node);
		// getParents gives the nearest first, so reversing puts the root first; c in /a/b gives
		// [root, a, b, c].
		Collections.reverse(path);
		path.add(node);
		return path;
	}
}
