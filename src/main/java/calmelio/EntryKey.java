package calmelio;

/**
 * The key under which a {@link LabelSource} keeps the description and icon of an entry.
 */
public interface EntryKey {
}
