/*
 * Three fixed transfer modes compared by identity; the private constructor prevents others, and
 * toString gives the label.
 */
package calmelio;

/** Transfer mode of a file: auto, text or binary. */
final class FileTransferMode {
    public final static FileTransferMode AUTO= new FileTransferMode("Auto");
    public final static FileTransferMode TEXT= new FileTransferMode("Text");
    public final static FileTransferMode BINARY= new FileTransferMode("Binary");

    private final String label;

    private FileTransferMode(String label) {
        this.label= label;
    }

    public String toString() {
        return label;
    }
}
