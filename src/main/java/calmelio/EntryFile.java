package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The entries of one working-copy directory, loaded from its CVS/Entries file to be changed and
 * saved again.
 */
final class EntryFile {
  /** Entry name to {@link CvsEntry}, in file order. */
  private final Map entries = new LinkedHashMap();

  /**
   * Loads the entries of <code>directory</code>, replacing any loaded before.
   *
   * @throws java.io.FileNotFoundException if the directory has no Entries file
   */
  public void load(File directory) throws IOException {
    // Cleared first; since read either returns all entries or throws, a failure leaves the map
    // empty rather than mixed with another directory's entries.
    entries.clear();
    for (Iterator it = new EntriesFile(directory).read().iterator(); it.hasNext();) {
      CvsEntry entry = (CvsEntry) it.next();
      // Keyed by name: a later line with the same name replaces the earlier value but keeps the
      // first one's position.
      entries.put(entry.getName(), entry);
    }
  }

  /** The entry of the file or subdirectory <code>name</code>, <code>null</code> if none. */
  public CvsEntry getEntry(String name) {
    return (CvsEntry) entries.get(name);
  }

  /**
   * Writes the entries to the Entries file of <code>directory</code>.
   *
   * @param lineEnds the line ends to write
   */
  public void save(File directory, PatchOptions lineEnds) throws IOException {
    // Writes to the directory given, which need not be the one loaded.
    EntriesFile file = new EntriesFile(directory);
    file.setFilter(lineEnds);
    file.write(entries.values());
  }
}
