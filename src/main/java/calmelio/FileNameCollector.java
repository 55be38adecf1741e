package calmelio;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects files together with the names they are shown under.
 */
final class FileNameCollector {
  private final List entries = new ArrayList();

  public void add(File file, String name) {
    // Duplicates are kept. Each entry also refers to this collector.
    entries.add(new FileAndName(file, name, this));
  }

  /** The collected {@link FileAndName}s in the order they were added. */
  public List getEntries() {
    return Collections.unmodifiableList(entries);
  }
}
