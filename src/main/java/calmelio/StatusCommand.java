/*
 * Status operation for one or several paths. execute builds a listener key from the files, runs
 * the command with its progress split into two halves, and detaches its second listener
 * afterwards. getCommandLine renders the equivalent command text.
 */
package calmelio;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

/**
 * Obtain a list of files and directories and their status.
 */
public final class StatusCommand extends CvsOperation {
	private final Collection files;

	public static StatusCommand forFile(CvsPathRoot file) {
		// A single path is wrapped in a one-element set.
		return new StatusCommand(Collections.singleton(file));
	}
	
	public static StatusCommand forFiles(Collection files) {
		return new StatusCommand(files);
	}

	private StatusCommand(Collection files) {
		// The collection is stored as given, not copied.
		this.files = files;
	}

	/**
	 * Always true in this class, so the -l flag is never added here.
	 */
	private boolean recursive = true;

	public boolean execute(CommandRunner commandRunner, ExecutionContext executionData,
			CommandArguments commandListener, RepositoryContext clientListener, ListenerTarget progressListener)
			throws CvsException {

		ListenerKey reporter;
		try {
			reporter = ListenerKeys.create(files, recursive, clientListener);
		} catch (IOException e) {
			// I/O failures while creating the key surface as the command's exception type.
			throw new CvsIOException(e);
		}

		// The first listener reports progress from 0 to 0.5 and the subscriber from 0.5 to 1.0,
		// both through the same progress listener.
		UpdateFilter listener1 = new UpdateFilter(new ProgressRange(progressListener, 0.0, .50), reporter);
		ValueSubscription sub2 = ValueSubscriber.create(new ProgressRange(progressListener, .50, 1.0), reporter, ": Examining ");
		sub2.subscribe(commandListener);

        try {
            return commandRunner.run(new FileEntries(reporter, files), listener1, clientListener, getOptions());
        } finally {
            // Unsubscribing in finally keeps the subscriber from staying attached to the command
            // listener after a run, whether it succeeds or fails.
            sub2.unsubscribe(commandListener);
        }
	}

	public String getCommandLine() {
		StringBuffer buf = new StringBuffer();
		// For a recursive run, the text is "status " followed by the file list.
		buf.append("status ");
		if (!recursive) {
			buf.append("-l ");
		}
		StringUtils.appendList(files, buf);
		return buf.toString();
	}
}
