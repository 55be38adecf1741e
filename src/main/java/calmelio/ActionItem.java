/*
 * Menu entry that, when performed, asks its DialogRequest owner to select the position it was
 * given at construction.
 */
package calmelio;

public class ActionItem extends MenuAction {
  private final int index;
  final DialogRequest owner;

  public ActionItem(DialogRequest owner, String name, int index) {
    this.owner = owner;
    setLabel(name);
    this.index = index;
  }

  public void perform() {
    owner.select(index);
  }
}
