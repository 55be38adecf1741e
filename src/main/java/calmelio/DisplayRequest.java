package calmelio;

/**
 * What a {@link DiffViewer} is asked to show for an entry.
 */
public interface DisplayRequest {
}
