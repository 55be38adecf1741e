package calmelio;

import java.util.List;

/**
 * Adapts a TreeFilterController to EntrySearch through its static filter method.
 */
class SearchAdapter implements EntrySearch {
    final TreeFilterController delegate;

    SearchAdapter(TreeFilterController controller) {
        this.delegate = controller;
    }

    public List search(String filter, boolean firstMatchAnywhere) {
        return TreeFilterController.filterEntriesOf(delegate, filter, firstMatchAnywhere);
    }
}
