package calmelio;

/**
 * What an {@link EntryCollector} collects entries for.
 */
public interface EntryOwner {
}
