package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A tree node that represents a repository directory. Its children are
 * either FileTreeNodes that represent subdirectories or entries that
 * represent files.
 */
public class FileTreeNode extends NamedNode2 {
	private final CvsPathRoot tag;
	private boolean populated;

	protected FileTreeNode(String name, CvsPathRoot tag) {
		super(name);
		Checks.requireNonNull(tag);
		this.tag = tag;
	}

	public final String getPath() {
		return PathFormatter.format(tag, true);
	}

	public String invalidatePath() {
		return tag.getName();
	}

	public CacheKey toAddress() {
		return CacheKey.of(tag.getPath());
	}

	/**
	 * Returns a simple representation of this tree node - the name of the
	 * directory it represents.
	 *
	 * @return The node's displayable string representation.
	 */
	public final String toString() {
		return tag.getName();
	}

	/**
	 * Returns the location represented by this node.
	 *
	 * @return The location this node represents.
	 */
	public final CvsPathRoot getTag() {
		return tag;
	}

	public final boolean isPopulated() {
		return populated;
	}

	/**
	 * Replaces all existing children, including the placeholder added by createChild. Directories
	 * come before files, and each group is sorted case-insensitively. Calling this again rebuilds
	 * the children.
	 */
	public final void populate(Collection directoryNames,
	                     Collection fileNames) {
		removeAllChildren();
		addChildren(directoryNames, tag);
		addRevisionChildren(fileNames, tag);
		populated = true;
	}

	/**
	 * Adds children to this tree node.
	 *
	 * @param childNames The names of the directories that are the children's
	 *        directories.
	 * @param parent     The directory whose content the children represent.
	 */
	protected final void addChildren(Collection childNames,
	                           CvsPathRoot parent) {
		// The names are copied so the caller's collection is not reordered. Duplicate names give
		// duplicate children.
		List sorted = new ArrayList(childNames);
		Collections.sort(sorted, String.CASE_INSENSITIVE_ORDER);
		for (Iterator i = sorted.iterator(); i.hasNext(); ) {
			String child = (String) i.next();
			addChild(createChild(child, CvsPathRoot.resolve(parent, child)));
		}
	}


	protected final void addRevisionChildren(Collection revisionNames,
	                                   CvsPathRoot parent) {
		List sorted = new ArrayList(revisionNames);
		Collections.sort(sorted, String.CASE_INSENSITIVE_ORDER);
		for (Iterator i = sorted.iterator(); i.hasNext(); ) {
			String name = (String) i.next();
			addChild(new NamedEntry(
					RepositoryPath.fromLocationAndName(parent, name)));
		}
	}


	/**
	 * The new subdirectory gets one placeholder child, so it is not a leaf before populate loads
	 * its real content.
	 */
	private static FileTreeNode createChild(String name, CvsPathRoot tag) {
		FileTreeNode child = new FileTreeNode(name, tag);
		child.addChild(new AbstractTreeNode());
		return child;
	}

}
