/*
 * Comparator that orders file entries by their absolute path strings, using the text normalizer's
 * comparison. compare casts both objects to FileEntry, so any other type throws
 * ClassCastException.
 */
package calmelio;

import java.util.Comparator;

/**
 * Sorts two entries according to their absolute path.
 */
class FilePathComparator implements Comparator {
    final FileSorter owner;


    FilePathComparator(final FileSorter owner) {
        this.owner = owner;
    }


    public int compareFiles(final FileEntry e1, final FileEntry e2) {
        return TextNormalizer.compare(e1.getFile().getAbsolutePath(), e2.getFile().getAbsolutePath());
    }


    public int compare(final Object o1, final Object o2) {
        return compareFiles((FileEntry) o1, (FileEntry) o2);
    }

}
