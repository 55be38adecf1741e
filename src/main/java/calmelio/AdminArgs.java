/*
 * Writes the arguments of an <code>admin -l</code> request: the option, an end-of-options marker,
 * the entries of the key's files, the default directory with the repository, and then the file
 * names.
 */
package calmelio;

import java.io.IOException;
import java.util.Collection;

/**
 * Arguments of <code>admin -l</code>, which locks the files' revisions.
 */
final class AdminArgs extends CommandBase implements CommandRunnable {
	private final ListenerKey key;
	private final Collection files;

	AdminArgs(ListenerKey key, Collection files) {
		this.key = key;
		this.files = files;
	}

	public CommandKind getKind() {
		return CommandKinds.QUERY;
	}

	public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
		CvsProtocol.writeArgument("-l", writer);
		// The "--" ends the options, so a file name that starts with '-' is not read as one.
		CvsProtocol.writeArgument("--", writer);
		// Every entry is written, since the filter accepts all of them.
		writeEntries(key, AcceptAllFilter.INSTANCE, context, writer);
		CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, context.getRepository(), writer);
		CvsProtocol.writeArguments(files, writer);
	}
}
