/*
 * CVS request that names the repository root; its text is "Root " followed by the root and a
 * newline.
 */
package calmelio;

/**
 * Request naming the repository root
 */
public final class RootNode extends CvsRequest {
    private final String root;

    public RootNode(final String root) {
        // A null root is rejected when the request is built.
        ArgChecks.checkNotNull(root);
        this.root = root;
    }

    public String describe() {
        // For the root "/repo" the text is "Root /repo\n".
        return new StringBuffer().append("Root ").append(root).append("\n").toString();
    }

    public ResponseHandler getResponseHandler() {
        return super.getResponseHandler();
    }
}
