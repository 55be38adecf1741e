package calmelio;

/**
 * What a {@link ResolverBase} is handed when it runs.
 */
public interface ArgumentBase {
}
