package calmelio;

/**
 * An entry of a table listing files and changes.
 */
public interface TableEntry {
  /**
   * The kind of entry this row stands for.
   */
  EntryKind getKind();
}
