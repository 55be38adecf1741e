package calmelio;

/**
 * A "Modified" request for a single file.
 */
public final class ModifiedEntry extends AbstractNodeWrapper {
    private final boolean binary;
    private final FilePermissions2 detail;

    public ModifiedEntry(RepositoryPath path, boolean isBinary, FilePermissions2 detail) {
        super(path);

        // detail must be non-null.
        ArgChecks.checkNotNull(detail);

        this.binary = isBinary;
        this.detail = detail;
    }

    /**
     * The request is "Modified <name>" followed by the permission string, each ending in a
     * newline.
     */
    public String describe() {
        StringBuffer sb = new StringBuffer();
        sb.append("Modified ");
        sb.append(getNodeName());
        sb.append('\n');
        sb.append(detail.toCvsString());
        sb.append('\n');
        return sb.toString();
    }

    /** Whether the file contents that follow the request are sent as binary. */
    public boolean isBinary() {
        return binary;
    }
}
