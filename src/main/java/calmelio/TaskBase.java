package calmelio;

/**
 * A step of a task owner that, applied, asks a visitor to do it; runs in the background and/or
 * modal as given.
 */
abstract class TaskBase {
  final TaskOwner owner;
  final boolean background;
  final boolean modal;

  TaskBase(TaskOwner owner, boolean background, boolean modal) {
    this.owner = owner;
    this.background = background;
    this.modal = modal;
  }

  /**
   * An implementation calls the visitor method for its own step: commit, discard, flush or reset.
   */
  public abstract void apply(TaskVisitor visitor);
}
