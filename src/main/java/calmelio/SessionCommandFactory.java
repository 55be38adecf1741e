package calmelio;

/**
 * Creates the commands a session runs, by their name and settings.
 */
public interface SessionCommandFactory {
	/**
	 * Settings may be null; a null session or name is rejected by SessionCommandImpl.
	 */
	SessionCommand create(Session session, String name, Settings settings);
}
