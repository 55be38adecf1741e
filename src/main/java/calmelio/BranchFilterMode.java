package calmelio;

/**
 * Which symbolic names a revision input offers: branches, tags, or both.
 */
public final class BranchFilterMode {
    /**
     * The only instances, as the constructor is private, so modes can be compared by identity.
     */
    public static final BranchFilterMode BRANCHES_ONLY = new BranchFilterMode("branches", true, false);
    public static final BranchFilterMode TAGS_ONLY = new BranchFilterMode("tags", false, true);
    public static final BranchFilterMode BRANCHES_AND_TAGS = new BranchFilterMode("branches and tags", true, true);

    private final String name;
    private final boolean branches;
    private final boolean tags;

    private BranchFilterMode(String name, boolean branches, boolean tags) {
        this.name = name;
        this.branches = branches;
        this.tags = tags;
    }

    public boolean acceptsBranches() {
        return branches;
    }

    public boolean acceptsTags() {
        return tags;
    }

    /**
     * Whether a name of the given kind is offered.
     */
    public boolean accepts(boolean branch) {
        // true asks about branches, false about tags; TAGS_ONLY.accepts(true) is false.
        return branch ? branches : tags;
    }

    public String toString() {
        return name;
    }
}
