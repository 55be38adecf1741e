package calmelio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * An output stream provider returning an output stream for
 * a target file.
 */
public final class FileOutputProvider implements OutputSource {
    private final File file;

    public FileOutputProvider(File file) {
        Checks.requireNonNull(file);
        this.file = file;
    }

    /**
     * Each call opens a new stream that truncates the file; the caller must close it.
     */
    public OutputStream openOutputStream() throws FileNotFoundException {
        return new FileOutputStream(file);
    }
}
