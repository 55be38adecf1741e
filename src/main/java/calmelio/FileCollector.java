package calmelio;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Collects the local files an operation works on: the selected files, the files below selected
 * directories, or, without a selection, every file below the directory.
 */
final class FileCollector {

  private final BranchRef directory;
  private final Set selection;

  FileCollector(BranchRef directory, Set selection) {
    this.directory = (BranchRef) Checks.requireNonNull(directory);
    this.selection = (Set) Checks.requireNonNull(selection);
  }

  /** The existing local files ({@link File}s). */
  public List collect() {
    List result = new ArrayList();
    // An empty selection means every file below the directory.
    if (selection.isEmpty()) {
      addBelow(directory, result);
      return result;
    }
    for (Iterator i = selection.iterator(); i.hasNext();) {
      Object node = i.next();
      // Selected nodes of other types add nothing.
      if (node instanceof FileEntry) {
        addFile(((FileEntry) node).getFile(), result);
      }
      else if (node instanceof BranchRef) {
        addBelow((BranchRef) node, result);
      }
    }
    return result;
  }

  private static void addBelow(BranchRef directory, Collection result) {
    // A directory's own files come before those of its subdirectories, depth first.
    for (Iterator i = directory.getFiles().iterator(); i.hasNext();) {
      addFile(((FileEntry) i.next()).getFile(), result);
    }
    for (Iterator i = directory.getChildren().iterator(); i.hasNext();) {
      addBelow((BranchRef) i.next(), result);
    }
  }

  private static void addFile(File file, Collection result) {
    // Only existing regular files are kept, each once, even when it is selected directly and
    // through its directory.
    if (file.isFile() && !result.contains(file)) {
      result.add(file);
    }
  }
}
