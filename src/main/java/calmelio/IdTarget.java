package calmelio;

/**
 * Something an {@link IdSelector} sets its id on.
 */
interface IdTarget {

  /**
   * The id to show or use from now on.
   */
  void setId(String id);
}
