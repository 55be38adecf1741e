package calmelio;

/**
 * A value node with a single value kept in the password store.
 */
public interface SimpleValueNode extends ValueNode {
  /**
   * The handle under which the value is kept.
   */
  EntryHandle getPasswordStore();
}
