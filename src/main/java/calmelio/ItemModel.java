package calmelio;

/**
 * A model that may hold one item, such as the entry shown in a panel.
 */
public interface ItemModel {

  /**
   * False for an empty model; check it before getItem().
   */
  boolean hasItem();

  /** The item; only valid if {@link #hasItem()}. */
  Object getItem();
}
