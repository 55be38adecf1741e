package calmelio;

/**
 * The service of a session (see {@link SessionServices}) for the views showing the session.
 */
public interface ViewService {
}
