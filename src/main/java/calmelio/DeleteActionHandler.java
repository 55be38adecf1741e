/*
 * Handles entries marked as removed. It clears the mark, fires a FileEntry3 event for the entry's
 * file and always reports the entry as handled.
 */
package calmelio;

import java.io.File;

class DeleteActionHandler implements EntryHandler {
    private final ExecutionContext fileHandler;

    public DeleteActionHandler(final ExecutionContext fileHandler) {
        this.fileHandler = fileHandler;
    }

    public boolean accepts(final CvsEntry entry) {
        return entry.isRemoved();
    }

    public boolean handle(final RepositoryPath nullable, final CvsEntry entry,
            final WorkingDir workingDir) {
        entry.unmarkRemoved();
        final File file = workingDir.toFile(nullable);
        fileHandler.fireEvent(new FileEntry3(nullable, file));
        // Returns true even if unmarkRemoved had nothing to change.
        return true;
    }

}
