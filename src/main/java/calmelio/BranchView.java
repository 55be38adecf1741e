package calmelio;

/**
 * A view that shows branches and lets one of them be selected.
 */
public interface BranchView {
	/** Selects the branch in the view. */
	void select(BranchRef branch);
}
