package calmelio;

/**
 * A repository profile in an older stored form (elements <code>SSHRepository</code> and
 * <code>ExtRepository</code>): it is only read and then turned into the current ssh profile.
 */
public abstract class SettingsNode implements Content, LegacyRepository {
	/**
	 * The current profile built from the read values.
	 */
	public abstract Settings buildSession();

	public Repository getRepository() {
		// The built settings must also be a Repository, or this cast throws ClassCastException.
		return (Repository) buildSession();
	}
}
