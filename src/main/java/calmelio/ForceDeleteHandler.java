/*
 * Handles entries marked as added. It marks them removed, fires a FileEntry3 event for the file
 * and returns what markRemoved reported.
 */
package calmelio;

import java.io.File;

class ForceDeleteHandler implements EntryHandler {
    private final ExecutionContext fileHandler;

    public ForceDeleteHandler(final ExecutionContext fileHandler) {
        this.fileHandler = fileHandler;
    }

    public boolean accepts(final CvsEntry entry) {
        return entry.isAdded();
    }

    public boolean handle(final RepositoryPath nullable, final CvsEntry entry,
            final WorkingDir workingDir) {
        final boolean modified = entry.markRemoved();
        final File file = workingDir.toFile(nullable);
        // The event is fired even when markRemoved reports no change.
        fileHandler.fireEvent(new FileEntry3(nullable, file));
        return modified;
    }

}
