package calmelio;

import java.util.List;

/**
 * Searches entries by a filter text.
 */
public interface EntrySearch {
    /**
     * Returns the entries matching the filter, ignoring case when ignoreCase is true.
     */
    List search(String filter, boolean ignoreCase);
}
