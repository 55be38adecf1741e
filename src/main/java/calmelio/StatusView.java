package calmelio;

/**
 * Offers the status filter that selects removed files.
 */
final class StatusView {

  /** Accepts only removed files. */
  RevisionMap removedFilter() {
    // Each call makes a new filter that is given this view.
    return new ChangeTypeFilter(this);
  }
}
