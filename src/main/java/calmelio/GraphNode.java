/*
 * Holds one value in a directed graph and links it to its parents, its children and one edge per
 * child, all kept in step by addChild; the getters expose these lists read-only.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * A directed graph node.
 */
public class GraphNode {
	private final Collection parents = new ArrayList(1);
	private final Collection children = new ArrayList(1);
	private final Collection edges = new ArrayList(1);
	private final Object value;

	public GraphNode(Object value) {
		this.value = value;
	}

	public final Object getValue() {
		return this.value;
	}

	/**
	 * ArrayList.add always returns true, so every call links both ways and adds an edge, and
	 * adding the same child twice records it twice.
	 */
	public final void addChild(GraphNode child) {
		if (this.children.add(child)) {
			child.parents.add(this);
			this.edges.add(new GraphEdge(this, child));
		}
	}

	public 	Collection getChildren() {
		return Collections.unmodifiableCollection(this.children);
	}

	/**
	 * The edges to the children, in the order the children were added.
	 */
	public Collection getEdges() {
		return Collections.unmodifiableCollection(this.edges);
	}

	public 	Collection getParents() {
		return Collections.unmodifiableCollection(this.parents);
	}

	/**
	 * Traversal mark for code in this package; nothing in this class clears it.
	 */
	private boolean visited;

	boolean isVisited() {
		return this.visited;
	}

	void setVisited(boolean visited) {
		this.visited = visited;
	}

	public String toString() {
		return this.value.toString();
	}
}
