/*
 * Collects SyncEntry items in insertion order and writes them to two kinds of writer. add requires
 * the first entry to be a directory and drops a directory whose path equals the most recently kept
 * directory. The ArgumentWriter form writes both directories and files, while the KeyWriter form
 * writes files only.
 */
package calmelio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class CvsFileList implements ListenerKey {
    private final List entries = new ArrayList();
    /**
     * The most recently kept directory; null until the first add, which must supply a directory or
     * fail the check.
     */
    private SyncEntry firstDirectory;

    public CvsFileList() {
    }

    public void writeTo(ArgumentWriter out) throws IOException {
        ArgChecks.checkNotNull(out);
        for (final SyncEntry entry : ((List<SyncEntry>) entries)) {
            if (entry.isDirectory()) {
                out.addDirectory((CvsPathRoot) entry.getFsEntry());
            } else {
                out.addFile((RepositoryPath) entry.getFsEntry(), entry.getEntry(),
                    entry.exists());
            }
        }
    }

    public void writeTo(KeyWriter out) throws IOException {
        ArgChecks.checkNotNull(out);
        // Directories are skipped, so only files reach the KeyWriter.
        for (final SyncEntry entry : ((List<SyncEntry>) entries)) {
            if (!entry.isDirectory()) {
                out.addFile((RepositoryPath) entry.getFsEntry(), entry.getEntry(),
                    entry.exists());
            }
        }
    }

    public void add(SyncEntry file) {
        if (firstDirectory == null) {
            ArgChecks.checkTrueWithMessage(file.isDirectory(),
                "The first cvsFile must be a directory.");
            firstDirectory = file;
        } else if (file.isDirectory()) {
            // Only a repeat of the latest directory is dropped. For example, adding directories a,
            // a, b, a keeps a, b, a, and files are never deduplicated.
            if (firstDirectory.getFsEntry().getPath().equals(file.getFsEntry().getPath())) {
                return;
            } else {
                firstDirectory = file;
            }
        }
        entries.add(file);
    }
}
