/*
 * Runnable that replaces the diff panel model's text with the files and details of the given
 * DiffData.
 */
package calmelio;

final class MapRefreshTask
  implements Runnable
{
  final DiffPanelModel target;
  final DiffData arguments;

  MapRefreshTask(DiffPanelModel target, DiffData arguments)
  {
    this.target = target;
    this.arguments = arguments;
  }

  public void run()
  {
    this.target.replaceText(this.arguments.getFiles(), this.arguments.getDetails());
  }
}
