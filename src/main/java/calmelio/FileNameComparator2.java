/*
 * Orders File objects by their names alone through TextNormalizer.compare, so parent directories
 * play no part; arguments that are not Files fail the cast in compare.
 */
package calmelio;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator2 implements Comparator {
    private FileNameComparator2() {}
    public int compareNames(File file, File file1) {
        return TextNormalizer.compare(file.getName(), file1.getName());
    }
    public int compare(Object o, Object o1) {
        return compareNames((File)o,(File)o1);
    }

    FileNameComparator2(AccessMarker marker) {
        this();
    }
}
