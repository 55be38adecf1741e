/*
 * Toggle action that, when executed, applies state 1 to its panel if active and state 4 otherwise.
 */
package calmelio;

class OwnedTask extends StateToggleAction
{
  final ActionPanel owner;

  OwnedTask(ActionPanel owner, String name, String longDesc,
                                  String shortDesc, DialogDisplayer context)
  {
    super(name, longDesc, shortDesc, context);
    this.owner = owner;
  }

  public void execute()
  {
    ActionPanel.applyState(this.owner, isActive() ? 1 : 4);
  }
}
