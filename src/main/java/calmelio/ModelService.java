package calmelio;

/**
 * The service of a session (see {@link SessionServices}) for the model of the working copy.
 */
public interface ModelService {
}
