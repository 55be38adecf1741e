package calmelio;

/**
 * What actions of a main window reach through their context: the window's dialog displayer,
 * the application, the worker session and queue, and the window's settings and selection state.
 * Implemented by {@link MainFrame}.
 */
public interface ActionContext2 {
	/** The displayer that shows dialogs over this window. */
	DialogDisplayer getDialogDisplayer();

	/** The application this window belongs to. */
	AppFrame getApplication();

	/** The worker session of this window. */
	Session getSession();

	/** The queue that runs this window's background tasks. */
	TaskQueue getTaskQueue();

	/** The sink that reports progress of this window's tasks. */
	ProgressSink getProgressSink();

	/** The session state of this window: the workspace it shows. */
	FrameSessionState getSessionState();

	/** The preferences of the current folder. */
	Preferences getPreferences();

	/** The user settings of the application. */
	UserSettings2 getSettings();

	/** The target that runs file actions of this window. */
	Target getTarget();

	/** The file markers of this window's selection. */
	FileMarkers getFileMarkers();

	/** The workspace open in this window, or <b>null</b>. */
	Workspace getWorkspace();

	/**
	 * The repository settings the window's commands run with: those of its workspace, or the
	 * default project settings without one, with the application's connection settings.
	 */
	RepositoryRoot getRepositoryRoot();

	/** The application configuration: the preferences of the dialogs. */
	Configuration getConfiguration();

	/** Makes the window ready to show a task that a dialog started: it comes to the front. */
	void prepare();

	/** Whether the window has been disposed; tasks that would show something then do nothing. */
	boolean isDisposed();

	/** The compare windows opened from this window. */
	CompareFrames getCompareFrames();

	/** Where the remote states read for the working copy are stored. */
	RemoteProvider getConnection();

	/** Makes the windows of the results views. */
	ResultsDialogFactory getDialogFactory();

	/** The host of the file list windows opened from this window. */
	LifecycleHost getLifecycle();

	/** The project of the window, as the windows opened from it see it. */
	ProjectModel getProject();

	/** The action sets of the windows open from this window. */
	ActionSetRegistry getActionSetRegistry();
}
