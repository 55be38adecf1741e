package calmelio;

/**
 * A toggle-style menu action that copies its own selected state into the panel's auto-scroll
 * setting.
 */
class RefreshAction extends MenuAction
{
  //~ Instance fields --------------------------------------------------------------------------------------------------

  final OutputPanel panel;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  RefreshAction(OutputPanel panel)
  {
    super();
    this.panel = panel;
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  public void perform()
  {
    // isSelected is read each time perform runs, so the panel follows the current toggle state.
    OutputPanel.setAutoScroll(this.panel, isSelected());
  }
}
