package calmelio;

/**
 * What a {@link CvsResponseListener} is told when it decides whether a file is left out of a
 * request.
 */
public interface PathFilterContext {
}
