/*
 * Writes the arguments of a release: a directory line for the repository at the default path, then
 * the command's root, formatted by PathFormatter, as the only argument.
 */
package calmelio;

import java.io.IOException;

/**
 * Arguments of <code>release</code> for one directory.
 */
final class ReleaseStage implements CommandRunnable {
	private final ReleaseCommand command;

	ReleaseStage(ReleaseCommand command) {
		this.command = command;
	}

	public CommandKind getKind() {
		return CommandKinds.RELEASE;
	}

	public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
		CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, context.getRepository(), writer);
		CvsProtocol.writeArgument(PathFormatter.format(ReleaseCommand.getRoot(command), true),
				writer);
	}
}
