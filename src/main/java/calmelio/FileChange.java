package calmelio;

import java.io.File;

/**
 * A change of a file reported by the file watcher. The flags tell the kind of change; the flags 4,
 * 64 and 128 mean the file was modified, other flags mean it must be scanned completely.
 */
public interface FileChange {
    File getFile();

    int getFlags();
}
