package calmelio;

/**
 * The command a {@link DefaultSessionCommandFactory} creates: the session, name and settings it
 * runs with.
 */
public final class SessionCommandImpl implements SessionCommand {
	private final Session session;
	private final String name;
	private final Settings settings;

	public SessionCommandImpl(Session session, String name, Settings settings) {
		this.session = (Session) Checks.requireNonNull(session);
		this.name = (String) Checks.requireNonNull(name);
		// Settings are optional and may be null, in which case toString prints "null" for them.
		this.settings = settings;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name + " (" + session + ", " + settings + ")";
	}
}
