package calmelio;

import java.util.Collection;
import java.util.Collections;

/**
 * Reads the rows of files or of a directory for the file view: their status from the repository
 * ({@link StatusCommand}), with whether files and folders are shown and in which order.
 */
final class RowInput extends CvsOperation {
    private final StatusCommand status;
    /**
     * By default files and folders are both shown, unsorted.
     */
    private boolean showFiles = true;
    private boolean showFolders = true;
    private SortOrder order = SortOrder.UNSORTED;

    static RowInput of(Collection files) {
        return new RowInput(files);
    }

    static RowInput of(CvsPathRoot location) {
        // A single location is read like a one-element collection.
        return new RowInput(Collections.singleton(location));
    }

    private RowInput(Collection files) {
        this.status = StatusCommand.forFiles(files);
    }

    void setShowFiles(boolean showFiles) {
        this.showFiles = showFiles;
    }

    void setShowFolders(boolean showFolders) {
        this.showFolders = showFolders;
    }

    void setOrder(SortOrder order) {
        this.order = (SortOrder) Checks.requireNonNull(order);
    }

    public boolean execute(CommandRunner runner, ExecutionContext context, CommandArguments arguments,
            RepositoryContext repository, ListenerTarget target) throws CvsException {
        // Running and the command line both come from the status command alone.
        return status.execute(runner, context, arguments, repository, target);
    }

    public String getCommandLine() {
        return status.getCommandLine();
    }
}
