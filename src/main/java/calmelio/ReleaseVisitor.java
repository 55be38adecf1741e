/*
 * Diff selection that calls release() on the visitor it is given; it passes null as the last
 * superclass argument.
 */
package calmelio;

final class ReleaseVisitor extends DiffSelection {
  ReleaseVisitor(StatusModel model, boolean active, boolean linked) {
    super(model, active, linked, null);
  }

  public void visit(ActionVisitor visitor) {
    visitor.release();
  }
}
