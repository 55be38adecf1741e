package calmelio;

/**
 * Offers the status filters that select locally added or locally changed files.
 */
final class FilterContext {

  /** Accepts the added statuses, including an added file that is missing. */
  RevisionMap addedFilter() {
    // A new filter on each call, bound to this context.
    return new AddedStatusFilter(this);
  }

  /** Accepts the statuses of local changes and conflicts, apart from the added ones. */
  RevisionMap changedFilter() {
    // A new filter on each call, bound to this context.
    return new ChangedStatusFilter(this);
  }
}
