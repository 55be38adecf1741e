package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the log graph: a revision ({@link Revision2}) or the start of a {@link Branch}, with
 * the branch it lies on, and for a revision its tags and the names of the empty branches shown
 * inline.
 */
final class ViewItem extends GraphNode {
	/**
	 * Never reassigned. For a branch-start node it is the branch itself.
	 */
	private final Branch branch;
	private final List tags = new ArrayList();
	private final List inlinedBranches = new ArrayList();

	ViewItem(Object value, Branch branch) {
		super(value);
		this.branch = branch;
	}

	/** The branch the item lies on; for the start of a branch the branch itself. */
	public Branch getRef() {
		return branch;
	}

	public boolean isRevision() {
		// Any value other than a Revision2 counts as the start of a branch.
		return getValue() instanceof Revision2;
	}

	/** The revision, or null for the start of a branch. */
	public Revision2 getRevision() {
		return isRevision() ? (Revision2) getValue() : null;
	}

	/** The names of the tags of the revision. */
	public List getTags() {
		// Returns the list itself, so changes made by callers are kept.
		return tags;
	}

	/** The names of the empty branches of the revision that have no node of their own. */
	public List getInlinedBranches() {
		// Also the list itself, not a copy.
		return inlinedBranches;
	}
}
