/*
 * Runnable that makes the browser of the source action's dialog select the options' module and
 * revision.
 */
package calmelio;

class OptionsRefreshTask
  implements Runnable
{
  final ExportOptions options;
  final BrowseAction source;

  OptionsRefreshTask(BrowseAction source, ExportOptions options)
  {
    this.source = source;
    this.options = options;
  }

  public void run()
  {
    RepositoryBrowserDialog.getBrowser(this.source.dialog).select(this.options.getModule(), this.options.getRevision());
  }
}
