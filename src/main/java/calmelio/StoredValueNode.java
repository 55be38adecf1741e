package calmelio;

/**
 * A value node of an entry stored in the password store.
 */
public interface StoredValueNode extends ValueNode {
  /**
   * The handle of the password-store entry this value belongs to.
   */
  EntryHandle getPasswordStore();
}
