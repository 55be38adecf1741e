package calmelio;

import java.util.Comparator;

/**
 * Orders {@link Node}s.
 */
public interface NodeComparator extends Comparator {
}
