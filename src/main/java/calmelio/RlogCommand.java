/*
 * CVS rlog operation over a non-empty list of directories; within this class the log targets only
 * feed progress messages. Execute attaches an output parser and a progress listener to the
 * arguments. It then runs an RlogRequest built from this command and detaches both listeners
 * afterwards.
 */
package calmelio;

import java.util.Collection;
import java.util.List;

public final class RlogCommand extends CvsOperation {
	private final List directories;
	private final Collection logTargets;
	private final boolean recursive;

	public RlogCommand(Collection logTargets, List directories, boolean recursive) {
		ArgChecks.checkNotNull(logTargets);
		ArgChecks.checkTrueWithMessage(!directories.isEmpty(), "Can't rlog no directories.");

		this.recursive = recursive;
		this.logTargets = logTargets;
		this.directories = directories;
	}

	public boolean execute(CommandRunner executor, ExecutionContext context, CommandArguments args, RepositoryContext config, ListenerTarget target) throws CvsException {
		ValueSubscription listener = createListener(context);
		// The message listener reports through a ProgressRange of 0.1 to 1.0 over the caller's
		// target.
		ValueSubscription subscription = createLoggingMessage(new ProgressRange(target, 0.1D, 1.0D));
		ValueSubscription combined = CompositeProgressListener.combine(listener, subscription);

		combined.subscribe(args);

		try {
			CommandRunnable command = new RlogRequest(this);
			return executor.run(command, ImportOptions.defaults(), config, getOptions());
		} finally {
			combined.unsubscribe(args);
		}

	}

	public String getCommandLine() {
		return "rlog";
	}

	private static ValueSubscription createListener(ExecutionContext context) {
		return new RlogStreamParser(context);
	}

	private ValueSubscription createLoggingMessage(ListenerTarget target) {
		return ProgressMessages.create(": Logging ", this.logTargets, target);
	}

	/**
	 * These static accessors give package code the recursive flag and the directory list.
	 */
	static boolean isRecursive(RlogCommand v) {
		return v.recursive;
	}

	static List getDirectories(RlogCommand v) {
		return v.directories;
	}
}
