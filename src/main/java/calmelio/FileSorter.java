package calmelio;

import java.util.Collections;
import java.util.List;

/**
 * Sorts file entries by their absolute paths.
 */
final class FileSorter {

  /** Sorts the list of {@link FileEntry}s in place. */
  public void sort(List entries) {
    // The caller's list is reordered in place, so it must allow its elements to be replaced.
    Collections.sort(entries, new FilePathComparator(this));
  }
}
