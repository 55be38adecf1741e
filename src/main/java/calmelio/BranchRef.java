package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A directory of the working copy tree, with its subdirectories and files.
 */
public final class BranchRef implements FileNode2, CvsDirectory {
	private final BranchRef parent;
	private final String name;
	private final File file;
	private final List children = new ArrayList();
	private final List files = new ArrayList();
	private NodeKind kind;
	private ChangeAware changeAware;
	private IgnoreList ignoreList;
	private boolean changedBelow;

	/**
	 * Creates the node for a directory. <code>parent</code> is null for the root of the working
	 * copy; <code>file</code> or <code>entry</code> may be null, but not both.
	 */
	public static BranchRef create(BranchRef parent, File file, CvsEntry entry) {
		// The entry's name wins over the file's name when both are given.
		String name = entry != null ? entry.getName() : file.getName();
		// Without a file the directory is taken as the parent's child, so parent must not be null
		// then.
		File directory = file != null ? file : new File(parent.getFile(), name);
		// The root counts as versioned when it has a CVS subdirectory; any other directory counts
		// as versioned when it has an entry.
		boolean versioned = parent != null ? entry != null
				: new File(directory, "CVS").isDirectory();
		BranchRef result = new BranchRef(parent, name, directory);
		// Whether the directory exists is checked on disk once, here; later changes come through
		// update.
		result.kind = kindOf(directory.isDirectory(), versioned);
		return result;
	}

	private BranchRef(BranchRef parent, String name, File file) {
		this.parent = parent;
		this.name = name;
		this.file = file;
	}

	/** The parent directory, <code>null</code> for the root. */
	public BranchRef getParent() {
		return parent;
	}

	public String getName() {
		return name;
	}

	public File getFile() {
		return file;
	}

	/**
	 * The access rights of the directory in the local file system, <code>null</code> when they
	 * can't be read.
	 */
	public FilePermissions2 getPermissions() {
		try {
			return FilePermissions.getPermissions(file);
		} catch (IOException e) {
			// Rights that cannot be read give null instead of an exception.
			return null;
		}
	}

	/** The path of the directory below the working copy's root, "" for the root. */
	public String getRootPath() {
		// Built from the root down; each level joins the parent's path with its own name, and the
		// root contributes "".
		return parent == null ? "" : PathFormatter.joinPath(parent.getRootPath(), name);
	}

	/** The path shown to the user; the root shows its directory name. */
	public String getDisplayName() {
		// The root's path is "", so it shows its directory name instead.
		return parent == null ? file.getName() : getRootPath();
	}

	/** The state of the directory (versioned, only in the repository, removed, ...). */
	public NodeKind getKind() {
		return kind;
	}

	/** The subdirectory nodes ({@link BranchRef}s); the list is changed in place by reloads. */
	public List getChildren() {
		return children;
	}

	/** The file nodes ({@link FileEntry}s); the list is changed in place by reloads. */
	public List getFiles() {
		return files;
	}

	/** The password store the node is bound to. */
	public void setChangeAware(ChangeAware changeAware) {
		this.changeAware = changeAware;
	}

	/** The rules of the directory's .cvsignore file. */
	public IgnoreList getIgnoreList() {
		if (ignoreList == null) {
			// Read once on first use; clearCache drops it so the next call reads the file again.
			ignoreList = IgnoreList.forDirectory(file);
		}
		return ignoreList;
	}

	/**
	 * The raw content of the directory's CVS/Tag file ("T" or "N" and a tag, or "D" and a date),
	 * <code>null</code> if it has none.
	 */
	public String getStickyTag() {
		File tagFile = new File(new File(file, "CVS"), "Tag");
		if (!tagFile.isFile()) {
			return null;
		}
		try {
			BufferedReader reader = new BufferedReader(new FileReader(tagFile));
			try {
				String line = reader.readLine();
				// Only the first line is used, and it is not trimmed; an empty line gives null.
				return line != null && line.length() > 0 ? line : null;
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// A read error is treated like a missing file.
			return null;
		}
	}

	/**
	 * The repository root the directory was checked out from (its CVS/Root file),
	 * <code>null</code> if it has none.
	 */
	public String getRootTag() {
		File rootFile = new File(new File(file, "CVS"), "Root");
		if (!rootFile.isFile()) {
			return null;
		}
		try {
			BufferedReader reader = new BufferedReader(new FileReader(rootFile));
			try {
				String line = reader.readLine();
				// Trimmed, unlike the tag; a blank first line gives null.
				return line != null && line.trim().length() > 0 ? line.trim() : null;
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Updates the state after a scan of the parent directory.
	 *
	 * @param exists whether the local directory exists
	 * @param versioned whether CVS knows the directory
	 * @param excludes the ignore rules of the parent directory; a directory CVS does not know is a
	 *        plain directory whether it is ignored or not
	 */
	public void update(boolean exists, boolean versioned, IgnoreFilter excludes) {
		kind = kindOf(exists, versioned);
	}

	/** Marks the directory as gone from both the disk and the entries. */
	public void markRemoved() {
		kind = NodeKind.REMOVED;
	}

	/** Sets whether anything below this directory is changed. */
	public void setChanged(boolean changed) {
		this.changedBelow = changed;
	}

	/** Whether a file of this directory, or anything below it, is changed. */
	public boolean hasChanges() {
		// The flag set by setChanged covers deeper levels; the directory's own files are checked
		// on every call, and any status other than NONE counts.
		if (changedBelow) {
			return true;
		}
		for (Iterator it = files.iterator(); it.hasNext();) {
			FileStatus2 status = ((FileEntry) it.next()).getStatus();
			if (status.getCategory() != StatusCategory.NONE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The top directory of the tree this directory belongs to (the project root).
	 */
	public BranchRef getRoot() {
		return NodeConverter.convert(this);
	}

	/** Whether this directory belongs to a checkout. */
	public boolean isResolved() {
		// Uses false, so only versioned directories count here.
		return getRoot(false) != null;
	}

	/**
	 * The top directory of the checkout this directory belongs to: the last of the counting
	 * directories going up, <code>null</code> when this one does not count. Versioned directories
	 * count, and with <code>fromRepository</code> those only in the repository too.
	 */
	public CvsDirectory getRoot(boolean fromRepository) {
		// When this directory does not count, the result is null even if its parents do.
		if (!counts(this, fromRepository)) {
			return null;
		}
		BranchRef root = this;
		// Stops at the first parent that does not count. For a versioned root, a plain directory
		// below it and a versioned directory below that, the deepest one is its own root.
		while (root.parent != null && counts(root.parent, fromRepository)) {
			root = root.parent;
		}
		return root;
	}

	public NodeKind getType() {
		return kind;
	}

	public boolean isUnchanged() {
		return !hasChanges();
	}

	/** Forgets the read ignore rules of this directory and of everything below it. */
	public void clearCache() {
		ignoreList = null;
		// Recurses into subdirectories only; file nodes keep no rules here.
		for (Iterator it = children.iterator(); it.hasNext();) {
			((BranchRef) it.next()).clearCache();
		}
	}

	public String toString() {
		return getDisplayName();
	}

	private static boolean counts(BranchRef directory, boolean fromRepository) {
		// && binds tighter than ||, so the repository-only kind counts only with fromRepository.
		return directory.kind == NodeKind.VERSIONED
				|| fromRepository && directory.kind == NodeKind.REPOSITORY_ONLY;
	}

	/**
	 * A directory CVS knows is versioned, or only in the repository when it is missing locally;
	 * any other directory is a plain directory.
	 */
	private static NodeKind kindOf(boolean exists, boolean versioned) {
		if (versioned) {
			// A versioned directory missing locally is REPOSITORY_ONLY; an unversioned one is
			// DIRECTORY whether it exists or not.
			return exists ? NodeKind.VERSIONED : NodeKind.REPOSITORY_ONLY;
		}
		return NodeKind.DIRECTORY;
	}
}
