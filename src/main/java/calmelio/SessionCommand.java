package calmelio;

/**
 * A named command of a session ({@link SessionCommandFactory}).
 */
public interface SessionCommand {
	/**
	 * The name the command was created under.
	 */
	String getName();
}
