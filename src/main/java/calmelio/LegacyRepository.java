package calmelio;

/**
 * A repository profile stored in an older form; read from the settings, it is turned into a
 * current profile.
 */
public interface LegacyRepository {
	/**
	 * The current profile with the same settings.
	 */
	Repository getRepository();
}
