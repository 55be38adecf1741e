package calmelio;

/**
 * Names an entry of a results view: its path below the working copy's root.
 */
final class IdRef {
    private final String path;

    IdRef(String path) {
        this.path = (String) Checks.requireNonNull(path);
    }

    /**
     * The path itself, so the ref can be used where its text is needed.
     */
    public String toString() {
        return path;
    }
}
