package calmelio;

/**
 * Passed along with each entry a {@link StateSyncer} synchronizes.
 */
public interface SyncCallback {
}
