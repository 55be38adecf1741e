/*
 * Builds and runs an "admin -l" operation over one or more repository files. execute first turns
 * the files into a listener key, using the log-only flag and the repository. It then wraps the
 * caller's listener in a progress range filtered by that key and hands admin arguments to the
 * runner along with the operation's options. getCommandLine renders the same files as text.
 */
package calmelio;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

/**
 * Command running "admin -l" on files in the CVS repository.
 *
 */
public final class CvsAdminCommand extends CvsOperation {
    private final Collection files;

    public static CvsAdminCommand of(CvsPathRoot file) {
        return new CvsAdminCommand(Collections.singleton(file));
    }

    public static CvsAdminCommand of(Collection files) {
        return new CvsAdminCommand(files);
    }

    /**
     * Set to true and never changed here; it is passed to ListenerKeys.create together with the
     * files.
     */
    private boolean logOnly = true;

    private CvsAdminCommand(Collection files) {
        this.files = files;
    }

    public boolean execute(CommandRunner runner, ExecutionContext context,
                             CommandArguments arguments, RepositoryContext repository,
                             ListenerTarget listener) throws CvsException {
        ListenerKey list;
        try {
            list = ListenerKeys.create(files, logOnly, repository);
        } catch (IOException e) {
            // An IOException while building the key is rethrown wrapped, so callers only see
            // CvsException types.
            throw new CvsIOException(e);
        }
        // The wrapped listener is given the progress bounds 0.0 and 0.50, and the filter is given
        // the same key that goes into the arguments.
        UpdateFilter mySubProgress = new UpdateFilter(new ProgressRange(listener, 0.0, 0.50), list);
        return runner.run(new AdminArgs(list, files), mySubProgress,
            repository, getOptions());
    }

    public String getCommandLine() {
        StringBuffer buf = new StringBuffer("admin ");
        buf.append("-l ");
        StringUtils.appendList(files, buf);
        return buf.toString();
    }
}
