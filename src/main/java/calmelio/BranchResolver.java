package calmelio;

/**
 * Finds the top directory of the checkout a directory belongs to.
 */
final class BranchResolver {

    private BranchResolver() {
    }

    /** The top directory of the checkout, or the directory itself when it is not versioned. */
    static BranchRef resolve(BranchRef branch) {
        // A null branch gives null; a root that is not a BranchRef leaves the branch itself as the
        // answer.
        CvsDirectory root = branch != null ? branch.getRoot(false) : null;
        return root instanceof BranchRef ? (BranchRef) root : branch;
    }
}
