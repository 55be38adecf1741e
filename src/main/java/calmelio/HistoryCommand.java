/*
 * Runs a CVS history request for one path root, optionally limited by a start date. While the
 * runner executes, a HistoryParser subscribed to the command arguments feeds the results into the
 * given collector.
 */
package calmelio;

/**
 * A command for fetching the history of a cvs module/root.
 *
 */
public final class HistoryCommand extends CvsOperation {
    private final CvsPathRoot source;
    private final String since;
    private final HistoryCollector lock;

    public HistoryCommand(CvsPathRoot source, String since, HistoryCollector command) {
        Checks.requireNonNull(source);
        this.source = source;
        this.since = since;
        this.lock = command;
    }

    public boolean execute(CommandRunner runner, ExecutionContext context, CommandArguments arguments, RepositoryContext repositoryCtx, ListenerTarget target) throws CvsException {
        // The root is formatted and turned into CVS form once, and the same path goes to both the
        // parser and the request arguments.
        final String path = PathFormatter.toCvsPath(PathFormatter.format(source, true));
        ValueSubscription operation = new HistoryParser(lock, path);
        operation.subscribe(arguments);
        try {
            CvsUpdateArguments command = new CvsUpdateArguments(this, path);
            return runner.run(command, ImportOptions.defaults(), repositoryCtx, getOptions());
        } finally {
            operation.unsubscribe(arguments);
        }
    }

    /**
     * With since null the result is "history -x AMR -a"; with a value S it becomes "history -x AMR
     * -a -D S".
     */
    public String getCommandLine() {
        StringBuffer command = new StringBuffer();
        command.append("history -x AMR -a");
        if (since != null) {
            command.append(" -D ");
            command.append(since);
        }
        return command.toString();
    }

    static String getSince(HistoryCommand command) {
        return command.since;
    }
}
