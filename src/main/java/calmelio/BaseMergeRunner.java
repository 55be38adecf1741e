package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the runners that take a conflict file: the file is named in a text field and, if it is
 * missing and the runner is interactive, chosen in a dialog. Running splits the conflict blocks
 * (<code>&lt;&lt;&lt;&lt;&lt;&lt;&lt; name</code> ... <code>=======</code> ...
 * <code>&gt;&gt;&gt;&gt;&gt;&gt;&gt; revision</code>) of the file into its local version (the first
 * part of each block) and the repository's version (the second part), which a conflict solver
 * merges back into the file, and reports the number of blocks through {@link #writeMessage}.
 */
public abstract class BaseMergeRunner {

	private final EditableTextBase chooser;
	private final boolean interactive;
	private final DialogDisplayer dialogContext;
	/**
	 * Only the messages of the current run; runMerge clears them first.
	 */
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
	 *
	 * @return the local and the repository's version of the file (in a temporary folder) and the
	 *         file as the merge result, or null if the file has no conflicts or none was chosen
	 */
	public MergeFileSet runMerge() {
		messages.clear();
		final String name = chooser.getTextOrNull();
		File file = name != null ? new File(name) : null;
		// A missing name and a path that is not a regular file, such as a directory, are both
		// treated as not found.
		if (file == null || !file.isFile()) {
			if (!interactive) {
				writeMessage("File not found", name != null ? name : "");
				return null;
			}
			file = resolveFile(dialogContext, file);
			if (file == null) {
				return null;
			}
			// The chosen path is written back to the field, so the next run uses it without
			// asking.
			chooser.setText(file.getPath());
		}

		final List local = new ArrayList();
		final List repository = new ArrayList();
		final int conflicts;
		final MergeFileSet files;
		try {
			conflicts = split(file, local, repository);
			// Without conflicts no temporary folder is created and null is returned, but the count
			// is still reported.
			if (conflicts == 0) {
				files = null;
			} else {
				final File folder = FileUtils.createTempDir(AppDirectories.getTempDirectory(), "conflict", "");
				files = new MergeFileSet(write(new File(folder, "local"), local),
						write(new File(folder, "repository"), repository), file, null);
			}
		} catch (IOException e) {
			// The exception message may be null; the description is then empty.
			writeMessage("Could not read " + file.getName(), e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "");
			return null;
		}
		// For example "1 conflict", "3 conflicts", and also "0 conflicts" when the file had none.
		writeMessage(file.getName(), conflicts == 1 ? "1 conflict" : conflicts + " conflicts");
		return files;
	}

	/**
	 * CVS names the working file after the start marker, so only blocks with that name count.
	 * Lines outside the blocks belong to both versions; a block that does not end belongs to both
	 * as it stands.
	 *
	 * @return the number of blocks
	 */
	static int split(File file, List local, List repository) throws IOException {
		final ConflictMarkerParser markers = new ConflictMarkerParser(file.getName());
		final BufferedReader reader = new BufferedReader(new FileReader(file));
		int count = 0;
		try {
			List block = null;
			int separator = -1;
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				// A start marker only opens a block outside one; inside a block it is kept as a
				// content line.
				if (block == null && markers.isStart(line)) {
					block = new ArrayList();
					separator = -1;
					block.add(line);
				} else if (block != null && separator < 0 && markers.isSeparator(line)) {
					// The separator's index in the block, whose element 0 is the start marker. For
					// [start, a, =======, b] separator is 2, so local gets [a] and repository gets
					// [b].
					separator = block.size();
					block.add(line);
				} else if (block != null && separator >= 0 && markers.isEnd(line)) {
					local.addAll(block.subList(1, separator));
					repository.addAll(block.subList(separator + 1, block.size()));
					block = null;
					count++;
				} else if (block != null) {
					block.add(line);
				} else {
					local.add(line);
					repository.add(line);
				}
			}
			// An unterminated block goes to both versions with its markers as they stand.
			if (block != null) {
				local.addAll(block);
				repository.addAll(block);
			}
		} finally {
			reader.close();
		}
		return count;
	}

	private static File write(File file, List lines) throws IOException {
		// Every line, the last one too, ends with '\n', and FileWriter uses the platform's default
		// encoding.
		final Writer writer = new FileWriter(file);
		try {
			for (int i = 0; i < lines.size(); i++) {
				writer.write((String) lines.get(i));
				writer.write('\n');
			}
		} finally {
			writer.close();
		}
		return file;
	}
}
