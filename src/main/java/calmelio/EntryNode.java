package calmelio;

/**
 * A tree node that stands for a directory entry.
 */
public interface EntryNode {
  /**
   * The directory entry this node stands for.
   */
  DirectoryEntry getEntry();
}
