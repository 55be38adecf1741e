package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the runners that take a conflict file: the file is named in a text field and, if it is
 * missing and the runner is interactive, chosen in a dialog. Running counts the conflict blocks
 * (<code>&lt;&lt;&lt;&lt;&lt;&lt;&lt; name</code> ... <code>&gt;&gt;&gt;&gt;&gt;&gt;&gt; revision</code>) of the file and
 * reports the result through {@link #writeMessage}.
 */
public abstract class BaseMergeRunner {

	private final EditableTextBase chooser;
	private final boolean interactive;
	private final DialogDisplayer dialogContext;
	private final List messages = new ArrayList();

	protected BaseMergeRunner(EditableTextBase chooser, boolean interactive, DialogDisplayer dialogContext) {
		this.chooser = (EditableTextBase) Checks.requireNonNull(chooser);
		this.interactive = interactive;
		this.dialogContext = dialogContext;
	}

	/**
	 * Lets the user choose the conflict file.
	 *
	 * @return the file, or null if the user cancelled
	 */
	protected abstract File resolveFile(DialogDisplayer context, File file);

	/**
	 * Reports one result; implementations pass it on to {@link #addMessage}.
	 */
	protected abstract void writeMessage(String headline, String description);

	protected void addMessage(String message) {
		messages.add(message);
	}

	/**
	 * @return the messages of the last run
	 */
	public List getMessages() {
		return Collections.unmodifiableList(messages);
	}

	/**
	 * Runs for the file named in the text field; the messages of an earlier run are dropped.
	 */
	public void runMerge() {
		messages.clear();
		final String name = chooser.getTextOrNull();
		File file = name != null ? new File(name) : null;
		if (file == null || !file.isFile()) {
			if (!interactive) {
				writeMessage("File not found", name != null ? name : "");
				return;
			}
			file = resolveFile(dialogContext, file);
			if (file == null) {
				return;
			}
			chooser.setText(file.getPath());
		}

		final int conflicts;
		try {
			conflicts = countConflicts(file);
		} catch (IOException e) {
			writeMessage("Could not read " + file.getName(), e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "");
			return;
		}
		writeMessage(file.getName(), conflicts == 1 ? "1 conflict" : conflicts + " conflicts");
	}

	/**
	 * CVS names the working file after the start marker, so only blocks with that name count.
	 */
	private static int countConflicts(File file) throws IOException {
		final ConflictMarkerParser markers = new ConflictMarkerParser(file.getName());
		final BufferedReader reader = new BufferedReader(new FileReader(file));
		int count = 0;
		try {
			boolean inBlock = false;
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (markers.isStart(line)) {
					inBlock = true;
				} else if (inBlock && markers.isEnd(line)) {
					inBlock = false;
					count++;
				}
			}
		} finally {
			reader.close();
		}
		return count;
	}
}
