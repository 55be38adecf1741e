package calmelio;

import java.util.Set;

/**
 * Writes the tag data of the application in the background, through the session context.
 */
public final class TagUpdater {
	private final SessionContext context;

	/**
	 * @param failed the settings files that could not be read
	 */
	public static TagUpdater create(Set failed, SessionContext context) {
		// The failed set is only checked for null; the updater does not keep it.
		Checks.requireNonNull(failed);
		return new TagUpdater(context);
	}

	private TagUpdater(SessionContext context) {
		this.context = (SessionContext) Checks.requireNonNull(context);
	}

	/**
	 * Waits until the scheduled writes are done.
	 */
	public void flush() {
		context.flush();
	}
}
