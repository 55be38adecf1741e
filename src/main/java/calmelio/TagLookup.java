package calmelio;

/**
 * Finds the tags found in a log file.
 */
public interface TagLookup {
  /** The tag of the module with the name, or null if there is none. */
  TagNode findTag(String module, String name);
}
