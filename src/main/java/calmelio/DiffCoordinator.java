package calmelio;

import javax.swing.SwingUtilities;

/**
 * Hands changes of a file set to an updater on the event thread.
 */
public final class DiffCoordinator {
    private final FileSetUpdater updater;

    public DiffCoordinator(FileSetUpdater updater) {
        this.updater = (FileSetUpdater) Checks.requireNonNull(updater);
    }

    /**
     * Updates later on the event thread; the current files are read from the source then.
     */
    public void schedule(FileSetSource files, FileSetChanges changes) {
        // invokeLater runs tasks in the order they were queued, so several schedules in a row
        // update in that order.
        SwingUtilities.invokeLater(new DiffUpdateTask(this, files, changes));
    }

    static FileSetUpdater getUpdater(DiffCoordinator coordinator) {
        return coordinator.updater;
    }
}
