package calmelio;

import java.util.Collection;
import java.util.Collections;

/**
 * The files that changed and the files that were removed since a file set was last seen.
 */
public final class FileSetChanges {
    private final Collection changed;
    private final Collection removed;

    public FileSetChanges(Collection changed, Collection removed) {
        // Null is rejected. Both collections are read-only views over the caller's collections, so
        // later changes to those still show through.
        this.changed = Collections.unmodifiableCollection((Collection) Checks.requireNonNull(changed));
        this.removed = Collections.unmodifiableCollection((Collection) Checks.requireNonNull(removed));
    }

    public Collection getChanged() {
        return changed;
    }

    public Collection getRemoved() {
        return removed;
    }
}
