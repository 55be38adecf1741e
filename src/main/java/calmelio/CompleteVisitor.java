/*
 * Diff selection that calls complete() on the visitor it is given; it passes null as the last
 * superclass argument.
 */
package calmelio;

final class CompleteVisitor extends DiffSelection {
  CompleteVisitor(StatusModel model, boolean active, boolean linked) {
    super(model, active, linked, null);
  }

  public void visit(ActionVisitor visitor) {
    visitor.complete();
  }
}
