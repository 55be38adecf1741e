package calmelio;

import java.io.IOException;

/**
 * Arguments of <code>import</code>: the options, the module, vendor tag and release tag, then the
 * files of the working directory.
 */
final class ImportRequest implements CommandRunnable {
	private final ImportCommand command;

	ImportRequest(ImportCommand command) {
		this.command = command;
	}

	public CommandKind getKind() {
		return CommandKinds.importCommand;
	}

	public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
		// The server reads the arguments in this order: keyword options, -d, -b, the message,
		// module, vendor tag, release tag.
		ImportCommand.writeKeywordsFor(command, writer, ImportCommand.peekKeywordRules(command));
		if (ImportCommand.peekUseFileDates(command)) {
			CvsProtocol.writeArgument("-d", writer);
		}
		CvsProtocol.writeOption("-b", ImportCommand.peekVendorBranch(command), writer);
		String message = ImportCommand.peekMessage(command);
		// A missing message is sent as an empty one, so the message argument is always written.
		CvsProtocol.sendMessage(message != null ? message : "", writer);
		CvsProtocol.writeArgument(ImportCommand.peekRepository(command), writer);
		CvsProtocol.writeArgument(ImportCommand.peekVendorTag(command), writer);
		CvsProtocol.writeArgument(ImportCommand.peekReleaseTag(command), writer);
		// The files are sent relative to the working directory before the final directory line.
		ImportCommand.importDirectoryOf(command, context.getWorkingDir().resolve("."), writer,
				context);
		// The import runs in the top directory.
		writer.writeDirectory(new DirectoryProblem(".",
				ImportCommand.repositoryPathOf(command, context)));
	}
}
