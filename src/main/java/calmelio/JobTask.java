package calmelio;

class JobTask extends ActionItem
{
  private final ProxyConfigAction proxy;
  final ActionPanel owner2;

  JobTask(ActionPanel owner, String longDesc, int position)
  {
    super(owner, longDesc, position);
    this.owner2 = owner;
    this.proxy = new ProxyConfigAction(ActionPanel.contextOf(this.owner2), ActionPanel.configOf(this.owner2));
  }

  public void perform()
  {
    // The proxy settings are edited in their dialog before the inherited action ends the panel
    // with its result.
    ActionPanel.configOf(this.owner2).show(this.proxy);
    super.perform();
  }
}
