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

  public void execute()
  {
    // The proxy settings are applied to the panel's configuration before the inherited action
    // runs.
    ActionPanel.configOf(this.owner2).apply(this.proxy);
    super.execute();
  }
}
