package calmelio;

import java.io.IOException;

class CreateModuleCommand implements CommandRunnable {
	final ImportStatement module;

	CreateModuleCommand(ImportStatement module) {
		this.module = module;
	}

	public CommandType getCommandType() {
		return CommandTypes.importCommand;
	}

	/**
	 * Arguments follow cvs import order: the vendor branch "-b 1.1.1", then the message, module
	 * name, vendor tag and release tag.
	 */
	public void buildArguments(CvsWriter writer, RepositoryContext context) throws IOException {
		CvsProtocol.sendArgument("-b", writer);
		CvsProtocol.sendArgument("1.1.1", writer);
		CvsProtocol.sendMessage("Create module", writer);
		CvsProtocol.sendArgument(ImportStatement.getImportName(this.module), writer);
		CvsProtocol.sendArgument("vendor-tag", writer);
		CvsProtocol.sendArgument("release-tag", writer);
		CvsProtocol.sendDirectory(ImportStatement.getImportName(this.module), context.getLocalPath(), writer);
	}
}
