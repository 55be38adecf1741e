package calmelio;

/**
 * The service of a session (see {@link SessionServices}) for the events of the session.
 */
public interface EventService {
}
