package calmelio;

/**
 * Makes the {@link IdRef} of an item of a request.
 */
final class IdGenerator {

    private IdGenerator() {
    }

    static IdRef generate(ResourceItem item, BranchRef branch) {
        String root = branch.getRootPath();
        // An empty root path becomes ".", so the IdRef never holds an empty string.
        return new IdRef(root.length() > 0 ? root : ".");
    }
}
