package calmelio;

import java.io.IOException;
import java.util.Collection;

/**
 * Arguments of <code>update</code> for files and directories.
 */
final class UpdateRequest extends CommandBase implements CommandRunnable {
	private final ListenerKey key;
	private final Collection files;
	private final boolean createDirectories;
	private final boolean cleanCopy;
	private final boolean userDefaults;
	private final boolean recursive;

	/**
	 * @param createDirectories sends <code>-d</code> (create directories that are missing)
	 * @param cleanCopy sends <code>-C</code> (replace local changes with clean copies)
	 * @param userDefaults whether the user's ~/.cvsrc options for update are sent first
	 * @param recursive <code>false</code> sends <code>-l</code>
	 */
	UpdateRequest(ListenerKey key, Collection files, boolean createDirectories, boolean cleanCopy,
			boolean userDefaults, boolean recursive) {
		this.key = key;
		this.files = files;
		this.createDirectories = createDirectories;
		this.cleanCopy = cleanCopy;
		this.userDefaults = userDefaults;
		this.recursive = recursive;
	}

	public CommandKind getKind() {
		return CommandKinds.UPDATE;
	}

	/**
	 * Wire order is the user's update defaults first, then -C, -l and -d, then the entries, the
	 * directory, and the file names last.
	 */
	public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
		if (userDefaults) {
			// Written before the explicit options, so those follow the user's defaults.
			CvsProtocol.writeArguments(CvsProtocol.readDefaultArgs("update"), writer);
		}
		if (cleanCopy) {
			CvsProtocol.writeArgument("-C", writer);
		}
		if (!recursive) {
			CvsProtocol.writeArgument("-l", writer);
		}
		if (createDirectories) {
			CvsProtocol.writeArgument("-d", writer);
		}
		// The filter accepts everything, so every entry of the key is sent before the directory.
		writeEntries(key, AcceptAllFilter.INSTANCE, context, writer);
		CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, context.getRepository(), writer);
		CvsProtocol.writeArguments(files, writer);
	}
}
