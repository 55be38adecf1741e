/*
 * Lets a TreeFilterController serve as an EntrySearch by passing the filter text and case flag to
 * its static entry filter.
 */
package calmelio;

import java.util.List;

class SearchAdapter implements EntrySearch {
    final TreeFilterController delegate;

    SearchAdapter(TreeFilterController controller) {
        this.delegate = controller;
    }

    public List search(String filter, boolean ignoreCase) {
        return TreeFilterController.filterEntriesOf(delegate, filter, ignoreCase);
    }
}
