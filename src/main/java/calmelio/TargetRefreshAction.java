/*
 * Menu command whose perform refreshes the given target.
 */
package calmelio;

class TargetRefreshAction extends MenuAction {
  final ActionTarget target;

  TargetRefreshAction(ActionTarget target) {
    this.target = target;
  }

  public void perform() {
    target.refresh();
  }
}
