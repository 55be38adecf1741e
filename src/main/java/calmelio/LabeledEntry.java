package calmelio;

/**
 * A tree entry with a name and a key.
 */
public interface LabeledEntry {
  /**
   * The name shown for the entry; getKey identifies it.
   */
  String getName();

  EntryKey getKey();
}
