/*
 * Builds the arguments of an update command and writes them in this order: an optional -d flag,
 * one or two -j revision options, the -- separator, the entries under the target, the default
 * directory line, and last the file names.
 */
package calmelio;

import java.io.IOException;
import java.util.Collection;

final class ArgsCommand extends CommandBase implements CommandRunnable {
	private final ListenerKey target;
	private final Collection files;
	private final boolean dryRun;
	private final String fromRevision;
	private final String toRevision;

	public ArgsCommand(ListenerKey target, Collection files, boolean dryRun, String fromRevision, String toRevision) {
		this.target = target;
		this.files = files;
		this.dryRun = dryRun;
		this.fromRevision = fromRevision;
		this.toRevision = toRevision;

	}

	public CommandKind getKind() {
		return CommandKinds.UPDATE;
	}


	public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
		if (dryRun)
			CvsProtocol.writeArgument("-d", writer);

		// fromRevision is written every time and toRevision only when it is set, so the command
		// carries one or two -j options.
		CvsProtocol.writeOption("-j", fromRevision, writer);
		if (toRevision != null)
			CvsProtocol.writeOption("-j", toRevision, writer);

		CvsProtocol.writeArgument("--", writer);

		writeEntries(target, AcceptAllFilter.INSTANCE, context, writer);
		CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, context.getRepository(), writer);

		CvsProtocol.writeArguments(files, writer);
	}
}
