/*
 * Writes the arguments of a CVS commit. The options and the message go first, then the entries of
 * the files, the directory line for the repository, and the file names last. The runner sends the
 * command from getKind after these arguments.
 */
package calmelio;

import java.io.IOException;
import java.util.Collection;

/**
 * Arguments of <code>ci</code>: the options, the state of the files, then the file names.
 */
final class CommitRequest extends CommandBase implements CommandRunnable {
	private final ListenerKey key;
	private final Collection files;
	private final boolean force;
	private final boolean recursive;
	private final boolean noModuleChecks;
	private final String revision;
	private final boolean checkEdits;
	private final String message;

	/**
	 * @param checkEdits sends <code>-c</code> (only commit files being edited)
	 */
	CommitRequest(ListenerKey key, Collection files, boolean force, boolean recursive,
			boolean noModuleChecks, String revision, boolean checkEdits, String message) {
		this.key = key;
		this.files = files;
		this.force = force;
		this.recursive = recursive;
		this.noModuleChecks = noModuleChecks;
		this.revision = revision;
		this.checkEdits = checkEdits;
		this.message = message;
	}

	public CommandKind getKind() {
		return CommandKinds.COMMIT;
	}

	public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
		// In CVS, -l keeps the commit to the named directories; without it the server recurses
		// into subdirectories.
		if (!recursive) {
			CvsProtocol.writeArgument("-l", writer);
		}
		if (force) {
			CvsProtocol.writeArgument("-f", writer);
			// CVS's -f also means local, so -R is added after it to keep the recursion when it was
			// asked for.
			if (recursive) {
				CvsProtocol.writeArgument("-R", writer);
			}
		}
		if (noModuleChecks) {
			CvsProtocol.writeArgument("-n", writer);
		}
		if (revision != null) {
			CvsProtocol.writeOption("-r", revision, writer);
		}
		if (checkEdits) {
			CvsProtocol.writeArgument("-c", writer);
		}
		// A null message is sent as empty text, so the request always carries a message.
		CvsProtocol.sendMessage(message != null ? message : "", writer);
		// The entries pass an accept-all filter, so the state of every file of the key is sent,
		// not only changed files.
		writeEntries(key, AcceptAllFilter.INSTANCE, context, writer);
		CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, context.getRepository(), writer);
		CvsProtocol.writeArguments(files, writer);
	}
}
