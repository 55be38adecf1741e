package calmelio;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

/**
 * Wrapper for the 'watchers' CVS command.
 */
public final class WatchersCommand extends CvsOperation {

    /**
     * Creates a new 'watchers' command for a single file.
     */
    public static WatchersCommand forFile(final CvsPathRoot file) {
        // The singleton set cannot be modified, so the file list of this command is fixed.
        return new WatchersCommand(Collections.singleton(file));
    }

    /**
     * Creates a new 'watchers' command for the specified files.
     */
    public static WatchersCommand forFiles(final Collection files) {
        return new WatchersCommand(files);
    }

    /** When false, the command is run with '-l'. */
    private boolean local = true;

    /** The file or directory to show the watchers for. */
    private final Collection files;

    /**
     * Creates a new 'watchers' command.
     */
    private WatchersCommand(final Collection files) {
        this.files = files;
    }

    /** @see CvsOperation#execute(CommandRunner, ExecutionContext, CommandArguments, RepositoryContext, ListenerTarget) */
    public boolean execute(final CommandRunner runner, final ExecutionContext context, final CommandArguments arguments,
            final RepositoryContext repositoryContext, final ListenerTarget listener) throws CvsException {
        final ListenerKey key;
        try {
            // The IOException is wrapped so that callers only have to handle CvsException.
            key = ListenerKeys.create(files, local, repositoryContext);
        } catch (final IOException ioe) {
            throw new CvsIOException(ioe);
        }
        // Only the first half of the progress range, from 0 to 0.5, is given to this listener.
        final UpdateFilter newListener = new UpdateFilter(new ProgressRange(listener, 0, 0.5), key);
        return runner.run(new WatchersRequest(key, files), newListener, repositoryContext, getOptions());
    }

    /** @see CvsOperation#getCommandLine() */
    public String getCommandLine() {
        final StringBuffer builder = new StringBuffer("watchers ");
        if (!local) {
            builder.append("-l ");
        }
        // The command line is only a description of the call; run builds the request from the same
        // file list and flag.
        StringUtils.appendList(files, builder);
        return builder.toString();
    }
}
