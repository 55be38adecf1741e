/*
 * Menu command whose perform closes the given target.
 */
package calmelio;

class TargetCloseAction extends MenuAction {
  final ActionTarget target;

  TargetCloseAction(ActionTarget target) {
    this.target = target;
  }

  public void perform() {
    target.close();
  }
}
