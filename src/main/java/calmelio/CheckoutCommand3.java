/*
 * Describes a checkout of one repository path, optionally at the revision held in the module
 * field, into a target path. execute formats the path against the repository, forwards file events
 * from the working directory while the runner runs the command, and always unsubscribes
 * afterwards. getCommandLine renders the same command as text.
 */
package calmelio;

/**
 * Checks out the given path from the repository.
 */
public final class CheckoutCommand3 extends CvsOperation {

    private final RepositoryPath file;
    private final String module;
    private final String target;


    public CheckoutCommand3(final RepositoryPath file,
                           final String module,
                           final String target) {
        super();

        // file and target must be non-null; module may be null, which leaves out the -r option.
        Checks.requireNonNull(file);
        Checks.requireNonNull((Object) target);

        this.file = file;
        this.module = module;
        this.target = target;
    }


    /**
     * The ListenerTarget parameter shadows the target field; the field is not read here.
     */
    public boolean execute(final CommandRunner runner,
                           final ExecutionContext context,
                           final CommandArguments arguments,
                           final RepositoryContext repository,
                           final ListenerTarget target) throws CvsException {
        // The stored path is formatted against the repository first, then formatted again with the
        // flag true for the command arguments.
        final RepositoryPath file = PathFormatter.format(this.file, repository);

        final ValueSubscription subscription = new FileEventForwarder(context, repository.getWorkingDir());

        subscription.subscribe(arguments);
        try {
            return runner.run(new CvsCommandArgs(this, PathFormatter.format(file, true)),
                              ImportOptions.defaults(), repository, getOptions());
        }
        finally {
            // Unsubscribing in finally happens even when the runner throws, so the forwarder never
            // stays attached to the arguments.
            subscription.unsubscribe(arguments);
        }
    }


    public String getCommandLine() {
        final StringBuffer buffer = new StringBuffer("checkout");
        // Example: module "R1" and a path that formats as "src/a" give "checkout -r R1 src/a"; a
        // null module gives "checkout src/a".
        if (this.module != null) {
            buffer.append(" -r ");
            buffer.append(this.module);
        }
        buffer.append(" ");
        buffer.append(PathFormatter.format(this.file, true));

        return buffer.toString();
    }


    static String getPath(final CheckoutCommand3 command) {
        return command.target;
    }


    /**
     * Returns the module field, the value written after -r.
     */
    static String getTag(final CheckoutCommand3 command) {
        return command.module;
    }
}
