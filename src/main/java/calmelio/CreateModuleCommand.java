/*
 * Builds the arguments of a CVS import that creates a module with a fixed log message and fixed
 * vendor and release tags.
 */
package calmelio;

import java.io.IOException;

class CreateModuleCommand implements CommandRunnable {
	final ImportStatement module;

	CreateModuleCommand(ImportStatement module) {
		this.module = module;
	}

	public CommandKind getKind() {
		return CommandKinds.importCommand;
	}

	public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
		// The order follows cvs import: options and message first, then module name, vendor tag
		// and release tag. The directory request comes last, relative to the repository root.
		CvsProtocol.writeArgument("-b", writer);
		CvsProtocol.writeArgument("1.1.1", writer);
		CvsProtocol.sendMessage("Create module", writer);
		CvsProtocol.writeArgument(ImportStatement.getImportName(this.module), writer);
		CvsProtocol.writeArgument("vendor-tag", writer);
		CvsProtocol.writeArgument("release-tag", writer);
		CvsProtocol.sendDirectory(ImportStatement.getImportName(this.module), context.getRepositoryRoot(), writer);
	}
}
