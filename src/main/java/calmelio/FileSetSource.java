package calmelio;

import java.util.Set;

/**
 * Provides the current set of files.
 */
public interface FileSetSource {
    /**
     * Returns the set of files as it is at the time of the call.
     */
    Set getFiles();
}
