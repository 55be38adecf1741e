/*
 * A menu action that calls copy on the text area taken from the given output panel.
 */
package calmelio;

class CopyTextAction extends MenuAction
{
  //~ Instance fields --------------------------------------------------------------------------------------------------

  final OutputPanel panel;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  CopyTextAction(OutputPanel panel)
  {
    super();
    this.panel = panel;
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  public void perform()
  {
    // The text area is looked up on each perform through the static accessor.
    OutputPanel.getTextArea(panel).copy();
  }
}
