package calmelio;

/**
 * The resource a queued request runs with: told whether the request was cancelled, and released
 * once the request is done.
 */
public interface TaskCallback extends ResourceHandle {
}
