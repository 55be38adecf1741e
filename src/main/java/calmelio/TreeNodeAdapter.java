package calmelio;

import java.util.Collection;
import java.util.List;

/**
 * Gives the child nodes of a {@link ProjectNode}.
 */
final class TreeNodeAdapter implements LookupSource, SuccessorSource {

	public List find(Object key) {
		// The key must be a ProjectNode.
		return ((ProjectNode) key).getChildren();
	}

	public Collection successorsOf(Object current) {
		return find(current);
	}
}
