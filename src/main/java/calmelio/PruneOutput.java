package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Prunes empty directories after an update (<code>update -P</code>): it notes the directories the
 * server reports (": Updating dir") and, when the update is finished, removes those that hold
 * nothing but their CVS administration directory and no entries, together with their entry in
 * the parent directory.
 */
final class PruneOutput implements ChangeListener2 {
  /**
   * Text the server puts before the directory in each "Updating" line; all after it, trimmed, is
   * the path.
   */
  private static final String MARKER = ": Updating ";

  private final WorkingDir workingDir;
  private final List directories = new ArrayList();

  PruneOutput(RepositoryContext context) {
    this.workingDir = context.getWorkingDir();
  }

  public void attach(CommandArguments arguments) {
    arguments.addListener(this);
  }

  public void detach(CommandArguments arguments) {
    arguments.removeListener(this);
  }

  /**
   * Called for each output line; lines without the marker are ignored.
   */
  public void setSelection(String line, boolean error, boolean replace) {
    int index = line.indexOf(MARKER);
    if (index < 0) {
      return;
    }
    CvsPathRoot directory = CvsPathRoot.of(line.substring(index + MARKER.length()).trim());
    // The default root is never pruned, and each directory is noted once so finish tests it once.
    if (!directory.equals(CvsPathRoot.DEFAULT) && !directories.contains(directory)) {
      directories.add(directory);
    }
  }

  /**
   * Removes the empty directories, the deepest first so that a parent left empty by its pruned
   * children is removed as well.
   */
  public void finish() throws IOException {
    // Sorts a copy by path length, longest first: "a/b/c" (5) comes before "a/b" (3), so a child
    // is removed before its parent is tested.
    List sorted = new ArrayList(directories);
    Collections.sort(sorted, new java.util.Comparator() {
      public int compare(Object a, Object b) {
        return ((CvsPath) b).getPath().length() - ((CvsPath) a).getPath().length();
      }
    });
    for (Iterator it = sorted.iterator(); it.hasNext();) {
      CvsPathRoot directory = (CvsPathRoot) it.next();
      File dir = workingDir.toFile(directory);
      if (isEmpty(dir)) {
        deleteTree(dir);
        removeEntry(workingDir.toFile(directory.getParent()), directory.getName());
      }
    }
    // Cleared so the next update starts with no noted directories.
    directories.clear();
  }

  /** A directory is empty when it only holds its CVS directory and that lists no entries. */
  private static boolean isEmpty(File dir) throws IOException {
    File[] children = dir.listFiles();
    // listFiles gives null for a missing or unreadable directory; such a directory is kept.
    if (children == null) {
      return false;
    }
    for (int i = 0; i < children.length; i++) {
      // Any file, or any directory other than CVS, keeps the directory.
      if (!children[i].getName().equals("CVS") || !children[i].isDirectory()) {
        return false;
      }
    }
    File entries = new File(new File(dir, "CVS"), "Entries");
    // A missing Entries file counts as no entries.
    return !entries.isFile() || new EntriesFile(dir).read().isEmpty();
  }

  private static void deleteTree(File file) throws IOException {
    File[] children = file.listFiles();
    if (children != null) {
      for (int i = 0; i < children.length; i++) {
        deleteTree(children[i]);
      }
    }
    // Children go first because File.delete removes only an empty directory; a failed delete ends
    // finish with the IOException.
    if (!file.delete()) {
      throw new IOException("Could not delete " + file.getAbsolutePath());
    }
  }

  /** Removes the "D/name////" line of a pruned directory from its parent's Entries file. */
  private static void removeEntry(File parent, String name) throws IOException {
    // A parent without an Entries file has no line to remove.
    if (!new File(new File(parent, "CVS"), "Entries").isFile()) {
      return;
    }
    EntriesFile entriesFile = new EntriesFile(parent);
    Collection entries = entriesFile.read();
    boolean changed = false;
    for (Iterator it = entries.iterator(); it.hasNext();) {
      CvsEntry entry = (CvsEntry) it.next();
      if (entry.isDirectory() && entry.getName().equals(name)) {
        it.remove();
        changed = true;
      }
    }
    // The file is rewritten only when a line was removed.
    if (changed) {
      entriesFile.write(entries);
    }
  }
}
