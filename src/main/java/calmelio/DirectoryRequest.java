package calmelio;

/**
 * <p>The DIRECTORY request tells the server what directory to use. The client should send a DIRECTORY
 * request for each directory that it will be operating on.</p>
 *
 */
public final class DirectoryRequest extends CvsRequest {
    private final String path;

    /**
     * @param path the current working directory, relative to the CVSROOT directory
     */
    public DirectoryRequest(String path) {
        // path must be non-null.
        ArgChecks.checkNotNull((Object) path);
        this.path = path;
    }

    /**
     * Two newline-terminated lines: "Directory ." and then the path.
     */
    public String describe() {
        return new StringBuffer()
                .append("Directory .\n")
                .append(path)
                .append("\n")
                .toString();
    }

    public ResponseHandler getResponseHandler() {
        return super.getResponseHandler();
    }
}
