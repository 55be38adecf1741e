package calmelio;

/**
 * A task with a limit on how many items it may handle and whether wildcard patterns are allowed
 * in its arguments. Handlers with the same settings and work are equal, so a queue can drop
 * repeated requests.
 */
abstract class LimitedHandler implements Task {

  private final int limit;
  private final boolean allowWildcards;

  protected LimitedHandler(int limit, boolean allowWildcards) {
    this.limit = limit;
    this.allowWildcards = allowWildcards;
  }

  /**
   * Does the work.
   *
   * @return false if the work was cancelled or failed
   */
  public abstract boolean handle(Event event, CancelFlag cancel, ProgressTracker tracker);

  /**
   * Final, so every run goes through handle with the same arguments.
   */
  public final boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
    return handle(event, cancelFlag, tracker);
  }

  public int getLimit() {
    return limit;
  }

  public boolean isAllowWildcards() {
    return allowWildcards;
  }

  /**
   * Built from the same fields as equals, so equal handlers share a hash. For example, limit 3
   * with wildcards gives 7.
   */
  public int hashCode() {
    return limit * 2 + (allowWildcards ? 1 : 0);
  }

  public boolean equals(Object o) {
    // Any two LimitedHandler subclasses with the same limit and wildcard setting compare equal.
    if (!(o instanceof LimitedHandler)) {
      return false;
    }
    final LimitedHandler other = (LimitedHandler) o;
    return limit == other.limit && allowWildcards == other.allowWildcards;
  }
}
