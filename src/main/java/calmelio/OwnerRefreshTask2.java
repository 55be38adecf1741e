package calmelio;

/**
 * Action that schedules itself with its owner's scheduler.
 */
/*package*/ class OwnerRefreshTask2 extends MenuAction
{
  final TaskOwner owner;

  /*package*/ OwnerRefreshTask2(TaskOwner owner)
  {
    this.owner = owner;
  }

  public void perform()
  {
    // Does no work itself. It queues this same action with the owner's scheduler.
    TaskOwner.getScheduler(owner).schedule(this);
  }
}
