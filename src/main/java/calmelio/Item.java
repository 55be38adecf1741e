package calmelio;

/**
 * An element of a list that is shown by its name.
 */
interface Item {

  /**
   * The text shown for the item in a list.
   */
  String getName();
}
