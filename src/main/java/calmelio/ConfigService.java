package calmelio;

/**
 * The service of a session (see {@link SessionServices}) for the configuration.
 */
public interface ConfigService {
}
