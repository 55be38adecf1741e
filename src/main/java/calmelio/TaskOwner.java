package calmelio;

import java.util.Set;

/**
 * Owner of the commit, discard, flush and reset tasks: holds the items they work on and the
 * scheduler that its actions are queued with.
 */
class TaskOwner {
  private final ActionScheduler scheduler;
  private final Set items;

  TaskOwner(ActionScheduler scheduler, Set items) {
    this.scheduler = scheduler;
    // The set is stored as given, not copied, so later changes by the caller show through.
    this.items = items;
  }

  static ActionScheduler getScheduler(TaskOwner owner) {
    return owner.scheduler;
  }

  static Set itemSetOf(TaskOwner owner) {
    return owner.items;
  }
}
