package calmelio;

/**
 * The order of a list: unsorted, or sorted ascending or descending.
 */
public final class SortOrder {

  /**
   * Instances compare by identity; SORTED is the same object as ASCENDING.
   */
  public static final SortOrder UNSORTED = new SortOrder("unsorted");
  public static final SortOrder ASCENDING = new SortOrder("ascending");
  public static final SortOrder DESCENDING = new SortOrder("descending");
  /** A sorted list is in ascending order. */
  public static final SortOrder SORTED = ASCENDING;

  private final String name;

  private SortOrder(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }
}
