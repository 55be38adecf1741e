package calmelio;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The views of the nodes of a graph, with the nodes that are highlighted. Edges get a view when
 * both of their nodes have one.
 */
public final class Graph {
  private final Map nodeViews = new HashMap();
  private final Map edgeViews = new HashMap();
  private final Set highlightedNodes = new HashSet();

  /** Adds the view of a node, measured by the renderer. */
  public GraphNodeView addNode(GraphNode node, NodeRenderer renderer) {
    GraphNodeView view = new GraphNodeView(node, this, renderer);
    // Adding a node again replaces its view; edge views already cached keep the old node view.
    nodeViews.put(node, view);
    return view;
  }

  /** The view of the node, or null if it has none. */
  public GraphNodeView getNodeView(GraphNode node) {
    return (GraphNodeView) nodeViews.get(node);
  }

  /** The view of the edge, or null if one of its nodes has no view. */
  public EdgeView getEdgeView(GraphEdge edge) {
    // Edge views are made on first request and cached; a null result is not cached, so a later
    // call tries again once both nodes have views.
    EdgeView view = (EdgeView) edgeViews.get(edge);
    if (view == null) {
      GraphNodeView source = getNodeView(edge.getSource());
      GraphNodeView target = getNodeView(edge.getTarget());
      if (source == null || target == null) {
        return null;
      }
      view = new EdgeView(source, target);
      edgeViews.put(edge, view);
    }
    return view;
  }

  /** The highlighted nodes, unmodifiable. */
  public Set getHighlightedNodes() {
    // A read-only view; later changes made by setHighlightedNodes show through it.
    return Collections.unmodifiableSet(highlightedNodes);
  }

  /** Replaces the highlighted nodes. */
  public void setHighlightedNodes(Set nodes) {
    // Copied element by element, so later changes to the given set do not affect the graph.
    highlightedNodes.clear();
    for (Iterator i = nodes.iterator(); i.hasNext();) {
      highlightedNodes.add(i.next());
    }
  }
}
