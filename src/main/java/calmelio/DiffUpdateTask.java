package calmelio;

import java.util.Collection;
import java.util.Set;

/** Passes the current files and both collections of a {@link FileSetChanges} to the updater of the owner. */
class DiffUpdateTask implements Runnable {
    final FileSetSource oldSet;
    final FileSetChanges diffs;
    final DiffCoordinator owner;


    DiffUpdateTask(final DiffCoordinator owner2, final FileSetSource oldSet2, final FileSetChanges diffs2) {
        this.owner = owner2;
        this.oldSet = oldSet2;
        this.diffs = diffs2;
    }

    /**
     * Reads the current file set when run, not when the task is created.
     */
    public void run() {
        final Set set = this.oldSet.getFiles();
        final Collection collection = this.diffs.getChanged();
        final Collection list = this.diffs.getRemoved();
        DiffCoordinator.getUpdater(this.owner).update(set, collection, list);
    }
}
