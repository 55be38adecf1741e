package calmelio;

/**
 * Where a {@link BaseCollector} collects entries.
 */
public interface CollectorContext {
}
