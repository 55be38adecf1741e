package calmelio;

/**
 * The services of an open session: connections, files, entries, history, configuration, views,
 * events and the model.
 */
public interface SessionServices {

	/**
	 * Each getter returns one service of this session; isActive tells whether the session is still
	 * open.
	 */
	ConnectionService getConnectionService();

	FileService getFileService();

	EntryService getEntryService();

	HistoryService getHistoryService();

	ConfigService getConfigService();

	ViewService getViewService();

	EventService getEventService();

	ModelService getModelService();

	/** Whether the session is still open. */
	boolean isActive();

	String getName();
}
