package calmelio;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

/**
 * Paints an edge of a graph as a line from the bottom centre of its source node, or its right
 * side when the target lies right of it, to the top centre of its target node.
 */
final class EdgeView {
  private final GraphNodeView source;
  private final GraphNodeView target;

  EdgeView(GraphNodeView source, GraphNodeView target) {
    this.source = (GraphNodeView) Checks.requireNonNull(source);
    this.target = (GraphNodeView) Checks.requireNonNull(target);
  }

  public void paint(Graphics2D g, boolean printing) {
    // An edge to a node right of the source (a branch) leaves the source at its right side.
    Point from = target.getX() >= source.getX() + source.getWidth() ? source.getRightCenter()
        : source.getBottomCenter();
    Point to = target.getTopCenter();
    // Black on paper, dark grey on screen.
    g.setColor(printing ? Color.black : Color.darkGray);
    g.drawLine(from.x, from.y, to.x, to.y);
  }
}
