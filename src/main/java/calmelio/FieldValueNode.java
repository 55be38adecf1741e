package calmelio;

/**
 * A value node of a profile field whose value is kept in the password store.
 */
public interface FieldValueNode extends ValueNode {
  /**
   * The handle of this field's entry in the password store.
   */
  EntryHandle getEntryHandle();
}
