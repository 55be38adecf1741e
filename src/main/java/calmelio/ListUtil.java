package calmelio;

import java.util.List;

/**
 * List helpers.
 */
public final class ListUtil {
    private ListUtil() {
    }

    /**
     * The last element of a non-empty list.
     */
    public static Object last(List list) {
        // An empty list throws IndexOutOfBoundsException, since get(-1) fails.
        return list.get(list.size() - 1);
    }
}
