package calmelio;

/**
 * Makes the view of one branch of a search, whose entries go to the search's view as well.
 */
final class ViewFactory {

    private ViewFactory() {
    }

    static ViewDescriptor createView(BranchRef root, BranchRef branch, ViewDescriptor parent) {
        Checks.requireNonNull(branch);
        // Branch must be non-null. The new view passes its entries to parent.
        return new ViewDescriptor(parent);
    }
}
