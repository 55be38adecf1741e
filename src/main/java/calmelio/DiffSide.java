package calmelio;

import java.io.File;

/**
 * One side of a file compare: a title, the file (null if the side has none), and, for an
 * editable side, the backend that saves it.
 */
public final class DiffSide implements CompareFile {
    private final String title;
    private final File file;
    private final TextBackend backend;
    private final Options readOptions;
    private final Options writeOptions;

    /**
     * @param backend the backend that saves edits, null for a read-only side
     */
    public DiffSide(String title, File file, TextBackend backend, Options readOptions, Options writeOptions) {
        this.title = title;
        this.file = file;
        this.backend = backend;
        this.readOptions = readOptions;
        this.writeOptions = writeOptions;
    }

    public String getTitle() {
        return title;
    }

    public File getFile() {
        return file;
    }

    public TextBackend getBackend() {
        return backend;
    }

    /**
     * A side is editable exactly when it has a backend; the read and write options play no part.
     */
    public boolean isEditable() {
        return backend != null;
    }

    public Options getReadOptions() {
        return readOptions;
    }

    public Options getWriteOptions() {
        return writeOptions;
    }

    public String toString() {
        // The file is added in parentheses only when there is one, e.g. title "Base" and file
        // "a.txt" give "Base (a.txt)".
        return title + (file != null ? " (" + file + ")" : "");
    }
}
