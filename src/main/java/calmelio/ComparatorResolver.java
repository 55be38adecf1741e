package calmelio;

import java.util.List;

/**
 * Finds the file comparators for selected files.
 */
public interface ComparatorResolver {
    /**
     * Why the files cannot be compared (for example no or different comparators), or null if
     * they can.
     */
    String getErrorMessage(List files);
}
