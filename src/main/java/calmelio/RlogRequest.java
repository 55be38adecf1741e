/*
 * Gives the rlog command kind and writes its arguments: a -l flag when the command is not
 * recursive, then its directories.
 */
package calmelio;

import java.io.IOException;

/**
 * Arguments of <code>rlog</code> for repository directories.
 */
final class RlogRequest implements CommandRunnable {
	private final RlogCommand command;

	RlogRequest(RlogCommand command) {
		this.command = command;
	}

	public CommandKind getKind() {
		return CommandKinds.RLOG;
	}

	public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
		// The -l flag keeps rlog to the named directories themselves.
		if (!RlogCommand.isRecursive(command)) {
			CvsProtocol.writeArgument("-l", writer);
		}
		CvsProtocol.writeArguments(RlogCommand.getDirectories(command), writer);
	}
}
