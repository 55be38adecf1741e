package calmelio;

import java.io.IOException;

/**
 * Reports the progress of a command from its messages: the server sends one message containing
 * the marker (for example ": Examining ") per directory it works on, so the share of directories
 * seen so far is the completion.
 */
public final class ValueSubscriber implements ValueSubscription, ChangeListener2 {

	private final ListenerTarget progress;
	private final String marker;
	private final int directoryCount;
	private int seen;

	private ValueSubscriber(ListenerTarget progress, String marker, int directoryCount) {
		this.progress = progress;
		this.marker = marker;
		this.directoryCount = directoryCount;
	}

	/**
	 * @param progress receives the completion
	 * @param files the files of the command; its directories are counted
	 * @param marker the text that marks a directory message
	 */
	public static ValueSubscription create(ListenerTarget progress, ListenerKey files, String marker) {
		Checks.requireNonNull(progress);
		Checks.requireNonNull(marker);
		// A one-element array, so the anonymous writer can increment the count.
		final int[] count = new int[1];
		try {
			files.writeTo(new ArgumentWriter() {
				public void addDirectory(CvsPathRoot directory) {
					count[0]++;
				}

				public void addFile(RepositoryPath file, CvsEntry entry, boolean exists) {
				}
			});
		} catch (IOException ex) {
			// Counting only walks the file set in memory; without a count no progress is shown.
			count[0] = 0;
		}
		return new ValueSubscriber(progress, marker, count[0]);
	}

	public void subscribe(CommandArguments arguments) {
		arguments.addListener(this);
	}

	public void unsubscribe(CommandArguments arguments) {
		arguments.removeListener(this);
	}

	public void setSelection(String line, boolean error, boolean replace) {
		// With no directories counted, no share can be computed and nothing is reported.
		if (directoryCount == 0 || line.indexOf(marker) < 0) {
			return;
		}
		seen++;
		// Capped at 1.0 in case more marker lines arrive than directories were counted; 3 of 4
		// gives 0.75.
		progress.report(Math.min(1.0, (double) seen / directoryCount));
	}
}
