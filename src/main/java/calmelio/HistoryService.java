package calmelio;

/**
 * The service of a session (see {@link SessionServices}) for the command history.
 */
public interface HistoryService {
}
