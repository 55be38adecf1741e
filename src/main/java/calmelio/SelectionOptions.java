package calmelio;

/**
 * Options of selecting changed files.
 */
public final class SelectionOptions {
    /**
     * When false, non-CVS and missing files are left out.
     */
    private final boolean includeExtended;

    /**
     * @param includeExtended whether non-CVS and missing files are selected as well
     */
    public SelectionOptions(boolean includeExtended) {
        this.includeExtended = includeExtended;
    }

    public boolean isIncludeExtended() {
        return includeExtended;
    }
}
