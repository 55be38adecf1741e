package calmelio;

import java.util.Comparator;

/**
 * Orders sibling {@link ProjectNode}s by name through {@link TextNormalizer}.
 */
final class ProjectNodeComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		// Both arguments must be ProjectNodes; the cast fails otherwise.
		return TextNormalizer.compare(((ProjectNode) o1).getName(), ((ProjectNode) o2).getName());
	}
}
