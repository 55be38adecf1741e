/*
 * Writes the arguments of an update request to the CVS writer in a fixed order. The -l flag always
 * comes first, then the optional flags and options, then the tree's file entries, the default
 * directory line, and last the formatted path.
 */
package calmelio;

import java.io.IOException;

/**
 * Arguments of a non-recursive <code>update</code> of one path, optionally to another revision,
 * date or keyword mode.
 */
final class UpdateArguments extends CommandBase implements CommandRunnable {
	private final ListenerKey tree;
	private final boolean resetSticky;
	private final boolean force;
	private final String date;
	private final String revision;
	private final KeywordMode2 keywordMode;
	private final RepositoryPath path;

	UpdateArguments(ListenerKey tree, boolean resetSticky, boolean force, String date,
			String revision, KeywordMode2 keywordMode, RepositoryPath path) {
		this.tree = tree;
		this.resetSticky = resetSticky;
		this.force = force;
		this.date = date;
		this.revision = revision;
		this.keywordMode = keywordMode;
		this.path = path;
	}

	public CommandKind getKind() {
		return CommandKinds.UPDATE;
	}

	public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
		CvsProtocol.writeArgument("-l", writer);
		if (resetSticky) {
			CvsProtocol.writeArgument("-A", writer);
		}
		if (force) {
			CvsProtocol.writeArgument("-f", writer);
		}
		if (keywordMode != null) {
			// The keyword mode is appended straight onto -k through its string form, so flag and
			// mode go out as a single argument.
			CvsProtocol.writeArgument("-k" + keywordMode, writer);
		}
		if (revision != null) {
			// Revision and date go out as option-value pairs, unlike the single-argument flags
			// above.
			CvsProtocol.writeOption("-r", revision, writer);
		}
		if (date != null) {
			CvsProtocol.writeOption("-D", date, writer);
		}
		// Entries must precede the directory and path arguments, which close the request.
		writeEntries(tree, AcceptAllFilter.INSTANCE, context, writer);
		CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, context.getRepository(), writer);
		CvsProtocol.writeArgument(PathFormatter.format(path, true), writer);
	}
}
