/*
 * Menu action that runs a RepositoryAction for the given server and files through Dialogs.runTask.
 * The same displayer is used for both the action and the task.
 */
package calmelio;

public final class RepositoryTask
    extends MenuAction {
    private final Server repository;
    private final FileCollection files;
    private final DialogDisplayer listener;

    public RepositoryTask(Server repository, FileCollection files, DialogDisplayer listener) {
        this.repository = (Server) Checks.requireNonNull(repository);
        this.files = (FileCollection) Checks.requireNonNull(files);
        this.listener = (DialogDisplayer) Checks.requireNonNull(listener);
    }

    /** {@inheritDoc} */
    @Override
    public void perform() {
        // A new RepositoryAction is built on each call, so repeated clicks each run a separate
        // task.
        Dialogs.runTask(new RepositoryAction(repository, files, listener), listener);
    }
}
