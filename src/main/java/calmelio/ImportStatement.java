/*
 * CVS operation that first creates a module through the runner. It then writes the import name to
 * the repository's client cache under the default root path, using the repository's charset.
 */
package calmelio;

import java.io.IOException;

public final class ImportStatement extends CvsOperation {
	private final String importName;
	
	public ImportStatement(String importName) {
		ArgChecks.checkNotNull((Object) importName);
		this.importName = importName;
	}
	
	public boolean execute(CommandRunner runner, ExecutionContext executionContext,
			CommandArguments arguments, RepositoryContext repository, ListenerTarget target) throws CvsException {
		// When the module command reports failure, nothing is written and false is returned.
		if (!runner.run(new CreateModuleCommand(this), ImportOptions.defaults(), repository, getOptions())) {
			return false;
		}
		try {
			writeImport(repository, importName);
			return true;
		} catch (IOException e) {
			// An I/O failure while writing is rethrown, wrapped in a CVS exception.
			throw new CvsIOException(e);
		}
	}
	
	public String getCommandLine() {
		return "import " + importName;
	}
	
	private static void writeImport(RepositoryContext repository, String name)
			throws IOException {
		repository.getClientCache().write(CvsPathRoot.DEFAULT, name, repository.getCharset());
	}
	
	static String getImportName(ImportStatement statement) {
		return statement.importName;
	}
}
