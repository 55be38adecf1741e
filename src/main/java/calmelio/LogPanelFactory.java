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

	/**
	 * Loader built from the session's settings plus the application preferences.
	 */
	public ItemLoader createLoader() {
		ItemLoader loader = FileOperationPanel.buildLoader(this.session, LoaderDefaults.getDefault(), LoaderOptions.of(FileOperationPanel.getSettings(this.session), this.project.getApp().getPreferences()));
		// The callback is cleared, so the loader reports to no callback.
		loader.setCallback((LoaderCallback) null);
		return loader;
	}

	public void runTask(Task task) {
		ActionTask actionTask = ActionTask.create(task, this.project.getExecutor(), this.filter);
		// Runs the wrapped task under a "Please Wait" progress display bound to the session.
		ProgressRunner.runWithProgress(actionTask, this.progressHost, "Please Wait", true, FileOperationPanel.getSession(this.session));
	}
}
