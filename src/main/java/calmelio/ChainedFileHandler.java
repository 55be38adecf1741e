/*
 * Runs a fixed three-step pipeline for each file: the preparer's prepare, then the closer's close,
 * then the next handler's process with the file.
 */
package calmelio;

import java.io.File;

/**
 * Processing pipeline for files.
 */
final class ChainedFileHandler implements FileHandler {

    private final FilePreparer preparer;
    private final FileCloser   closer;
    private final FileHandler  next;


    public ChainedFileHandler(final FilePreparer preparer,
                              final FileCloser   closer,
                              final FileHandler  next) {
        // All three collaborators are checked non-null here, so process never has to test them.
        this.preparer = (FilePreparer) Checks.requireNonNull(preparer);
        this.closer   = (FileCloser) Checks.requireNonNull(closer);
        this.next     = (FileHandler) Checks.requireNonNull(next);
    }


    public void process(final File file) {
        // The preparer and closer get no file argument; only the next handler sees the file, and
        // only after both have run.
        this.preparer.prepare();
        this.closer.close();
        this.next.process(file);
    }
}
