package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The revisions of the selected files, in the order of the selection; unversioned files have none.
 */
final class RevisionList {
    private final List revisions = new ArrayList();

    RevisionList(Collection files) {
        for (Iterator it = files.iterator(); it.hasNext();) {
            String revision = ((FileEntry) it.next()).getRevision();
            // Files without a revision are skipped, so the list can be shorter than the selection.
            if (revision != null) {
                revisions.add(revision);
            }
        }
    }
}
