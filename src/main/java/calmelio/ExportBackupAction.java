/*
 * Asks for a zip file, gathers the selected files (or the local target's directory when nothing is
 * selected) into a one-off FileSelection, and queues a task that runs a ZipExporter over it. The
 * exporter asks the selection for files, and collectFiles walks each chosen file with collect. An
 * I/O error during the export is shown in an error dialog, while a CancelledException leaves the
 * task to the queue.
 */
package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Export Backup: asks for a zip file and writes the selected files, or else the selected
 * directory, with everything below them into it, with paths relative to the project root.
 */
public final class ExportBackupAction extends ActionBase {
  private final ActionContext2 context;

  public ExportBackupAction(ActionContext2 context) {
    this.context = (ActionContext2) Checks.requireNonNull(context);
  }

  protected boolean isEnabled(ActionContext actionContext, DiffRequest request) {
    return request != null;
  }

  protected void perform(ActionContext actionContext, DiffRequest request) {
    final DialogDisplayer displayer = context.getDialogDisplayer();
    final File zipFile = FileChooserDialog2.createSaveChooser("Export Backup",
        new FilePatternFilter("Zip files", "*.zip"), null, null).chooseFile(displayer, null);
    // A cancelled chooser returns null, so nothing is queued.
    if (zipFile == null) {
      return;
    }
    // The anonymous selection and the queued task both read this list, so it is filled completely
    // before the exporter is created.
    final List selected = new ArrayList();
    if (request.hasSelection()) {
      for (Iterator it = request.getSelectionSet().iterator(); it.hasNext();) {
        selected.add(((FileNode2) it.next()).getFile());
      }
    }
    else {
      selected.add(request.getLocalTarget().getDirectory().getFile());
    }
    final FileExporter exporter = new ZipExporter(request.getSource().getRootFile(), zipFile, true, true);
    exporter.addFiles(new FileSelection() {
      public void addListener(SelectionListener listener) {
      }

      public boolean hasSelection() {
        return !selected.isEmpty();
      }

      public List getSelection() {
        return selected;
      }

      public Collection collectFiles(boolean recurse, boolean includeHidden) {
        List files = new ArrayList();
        for (Iterator it = selected.iterator(); it.hasNext();) {
          collect((File) it.next(), recurse, includeHidden, files);
        }
        return files;
      }
    });
    context.getTaskQueue().submit(new ActionRequest() {
      public void execute(Event event, CancelFlag cancelFlag) throws CancelledException {
        event.setMessage("Exporting to " + zipFile.getName());
        try {
          exporter.export(event, cancelFlag);
        }
        catch (IOException e) {
          // Only IOException is caught here, so cancellation still reaches the task queue as a
          // CancelledException.
          ErrorReporter.report(e, displayer);
        }
      }
    });
  }

  /** Adds the file and, with <code>recurse</code>, everything below it. */
  private static void collect(File file, boolean recurse, boolean includeHidden, List files) {
    // A hidden file is skipped together with everything below it.
    if (!includeHidden && file.isHidden()) {
      return;
    }
    files.add(file);
    // listFiles gives null for a plain file, which ends the loop. For example, directory a holding
    // b.txt and hidden .c, with includeHidden false, yields [a, a/b.txt].
    File[] children = recurse ? file.listFiles() : null;
    for (int i = 0; children != null && i < children.length; i++) {
      collect(children[i], recurse, includeHidden, files);
    }
  }
}
