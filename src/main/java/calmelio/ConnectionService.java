package calmelio;

/**
 * The service of a session (see {@link SessionServices}) for opening and closing the connections to the repository server.
 */
public interface ConnectionService {
}
