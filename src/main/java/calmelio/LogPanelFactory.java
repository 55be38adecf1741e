/*
 * Creates item loaders from a file operation panel's session settings. It runs tasks through the
 * app frame's executor with a "Please Wait" progress display.
 */
package calmelio;

class LogPanelFactory implements LoaderFactory {
	final AppFrame project;
	final DialogDisplayer filter;
	final TaskExecutor progressHost;
	final FileOperationPanel session;

	LogPanelFactory(FileOperationPanel session, AppFrame project, DialogDisplayer filter, TaskExecutor progressHost) {
		this.session = session;
		this.project = project;
		this.filter = filter;
		this.progressHost = progressHost;
	}

	public ItemLoader createLoader() {
		// The loader gets the temp directory and possibilities built from the default project
		// settings, the settings themselves and the connection settings; its callback is then
		// cleared.
		ItemLoader loader = FileOperationPanel.createEntry(this.session, AppDirectories.getTempDirectory(), Possibilities.create(FileOperationPanel.getSettings(this.session).getDefaultProjectSettings(), FileOperationPanel.getSettings(this.session), FileOperationPanel.getSettings(this.session).getConnectionSettings()));
		loader.setCallback((ActionContext2) null);
		return loader;
	}

	public void runTask(Task task) {
		ActionRequest actionTask = ActionTask.create(task, this.project.getExecutor(), this.filter);
		ProgressRunner.runWithProgress(actionTask, this.progressHost, "Please Wait", true, FileOperationPanel.getSession(this.session));
	}
}
