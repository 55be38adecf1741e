/*
 * Comparison report job that, for each selected resource, runs a clean, pruning, recursive CVS
 * update through ReportUpdater into the report root and stops at the first failure. generateReport
 * first sets the header from the display name, the current time and the user's date-time format;
 * getTimestamp returns that header, so it is null until a report has been generated. execute runs
 * the superclass job and, only on success, drops entries with neither a local nor a remote file.
 * It also supplies the report's title, status choices, two revision columns and the compare and
 * log actions.
 */
package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

final class TreeSnapshotJob extends FileOperation implements Named, ContentHolder {

  private final Object files;
  private final RepositoryLocation store;
  private final ActionContext2 context;
  private String header;
  private final Preferences logHandler;

  public TreeSnapshotJob(RepositoryLocation store, DiffRequest resolver, Preferences logHandler) throws IOException {
    super(resolver);
    Checks.requireNonNull(store);
    Checks.requireNonNull(resolver);
    this.store = store;
    this.context = resolver.getContext();
    this.logHandler = logHandler;
    // Nodes are kept as a plain Object and iterated through _Iterable.
    this.files = resolver.getAllNodes();
  }

  @Override
  public String getTimestamp() {
    return header;
  }

  public ContentHolder asHolder() {
    return this;
  }

  /**
   * No previous result is ever returned.
   */
  public Named getLastResult() {
    return null;
  }

  @Override
  protected boolean generateReport(ProgressMonitor2 ms, File root, SelectionSnapshot selection, Event ideInfo, CancelFlag cancellation, ProgressTracker progressTracker) {
    this.header = Labels.formatHeader(this.getDisplayName(), new Date(), context.getApplication().getSettings().getUiSettings().getDateFormats().getDateTimeFormat());

    ReaderProvider options = context.getRepositoryRoot().getReaderProvider();
    for (Iterator iterator = _Iterable.iterator(this.files); iterator.hasNext();) {
      ResourceItem file = (ResourceItem) iterator.next();
      UpdateCommand2 update;
      // A resource with files in a non-recursive run is updated through its filtered files;
      // otherwise its location is updated with the run's recursive setting.
      if (file.hasFiles() && !isRecursive()) {
        update = UpdateCommand2.of(file.getFilteredFiles((RevisionMap) null), false);
      } else {
        update = UpdateCommand2.ofSingle(file.getLocation(), isRecursive());
      }

      // These flags are set on both kinds of update.
      update.setRecursive(true);
      update.setCleanCopy(true);
      update.setPruneDirs(true);
      // A false result aborts the loop and the whole report returns false.
      if (!ReportUpdater.runUpdateFor(update, false, file
          .getNode(), selection.getRoot(), root, ms, logHandler, context, ideInfo, progressTracker, cancellation, options)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public String getTitle() {
    return Labels.reportTitle();
  }

  @Override
  public String getDescription() {
    return Labels.reportSubtitle();
  }

  @Override
  public RevisionOrder getStatusChoices() {
    // The first four labels follow the order of the four status constants.
    return new ChoiceSet("Equal", "New", "Missing", "Changed", "Local State", StatusNames.EQUAL, StatusNames.NEW, StatusNames.MISSING, StatusNames.CHANGED);
  }

  @Override
  public void populateTabs(Target fileComponent, final DialogDisplayer context, ViewModel config, MainWindowPanel ui) {
    SessionState menuModel = ui.getMenuModel();
    ui.addAction(ChangeReportMenus.compareAction, new OpenAction(menuModel, store, this.context, context), true);
    ui.addAction(ChangeReportMenus.logAction, new OpenFileAction(menuModel, fileComponent, this.context), false);
  }

  @Override
  public void addColumns(List columns) {
    columns.add(new BranchNameRenderer("Repos. Rev."));
    columns.add(new LocalRevColumn("Local Rev."));
  }

  @Override
  public boolean execute(Event ideInfo, CancelFlag cancellation, ProgressTracker progressTracker) {
    // On failure the results are left untouched.
    boolean result = super.execute(ideInfo, cancellation, progressTracker);
    if (!result) {
      return false;
    }

    this.removeUnchanged();
    return result;
  }

  private void removeUnchanged() {
    ProgressMonitor2 report = this.getResults();

    Iterator iterator = report.getEntries().iterator();
    while (iterator.hasNext()) {
      FileDiffEntry entry = (FileDiffEntry) iterator.next();
      // An entry with neither side present has nothing to compare and is removed.
      if (!entry.hasLocalFile() && !entry.hasRemoteFile()) {
        report.removeEntry(entry);
      }
    }
  }
}
