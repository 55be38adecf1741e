package calmelio;

import java.util.Collection;
import java.util.Set;

/**
 * Brought up to date with the current files and what changed among them.
 */
public interface FileSetUpdater {
    /**
     * files is the whole current set; changed and removed hold only the differences.
     */
    void update(Set files, Collection changed, Collection removed);
}
