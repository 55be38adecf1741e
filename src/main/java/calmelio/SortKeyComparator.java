/*
 * Orders branches by comparing their names with VersionNames.compareVersions. compare casts both
 * arguments to CvsBranch.
 */
package calmelio;

import java.util.Comparator;

class SortKeyComparator implements Comparator {
    public int compareKeys(CvsBranch a, CvsBranch b) {
        return VersionNames.compareVersions(a.getName(), b.getName());
    }

    public int compare(Object a, Object b) {
        return compareKeys((CvsBranch) a, (CvsBranch) b);
    }
}
