package calmelio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;

/**
 * Layout data and painting of a single <code>GraphNode</code> within a
 * <code>Graph</code>. The height is the preferred height given by the
 * renderer, the width and position are assigned by the layout.
 */
final class
GraphNodeView
{
// ==============================================================================================
// INSTANCE DATA
// ==============================================================================================

// data provided by initializer
private final GraphNode     node               ;
/**
 * The graph is asked for highlighted nodes and edge views while painting.
 */
private final Graph         thisGraph          ;
private final int           preferredWidth     ;
private final int           preferredHeight    ;
// data owned and used by this object
private       int           width              ;

private       int           x                  ,
      y                  ;

// ==============================================================================================
// CONSTRUCTORS
// ==============================================================================================

/*
 * Constructs the view of the given node of the given graph.
 */
public
GraphNodeView (GraphNode node, Graph graph, NodeRenderer renderer) {

this.node  = node ;

thisGraph  = graph;

final Dimension size = renderer.getPreferredSize(node.getValue ());

preferredHeight    = size.height;

preferredWidth     = size .width;
}

// ==============================================================================================
// ACCESSORS
// ==============================================================================================

/*
 * Returns a descriptive string, useful for debugging.
 */
public String
toString () {

return node.toString ();
}

/*
 * Returns the <code>GraphNode</code> underlying this node.
 */
public GraphNode
getNode () {

return node;
}

/*
 * Returns the preferred width of this node.
 */
public int
getPreferredWidth () {

return preferredWidth;
}

/*
 * Returns the node's x co-ordinate in the containing graph.
 */
public int
getX () {

return x;
}

/*
 * Changes the x co-ordinate of the node in the containing graph.
 */
public void
setX (int x) {

this.x = x;
}

/*
 * Returns the node's y co-ordinate in the containing graph.
 */
public int
getY () {

return y;
}

/*
 * Changes the y co-ordinate of the node in the containing graph.
 */
public void
setY (int y) {

this.y = y;
}

/*
 * Returns the current assigned width of this node.
 */
public int
getWidth () {

return width;
}

/*
 * Returns the height which this node needs to draw itself.
 */
public int
getHeight () {

return preferredHeight;
}

/*
 * Changes the width assigned to this node
 */
public void
setWidth (int width) {

this.width = width;
}

// ==============================================================================================
// METHODS
// ==============================================================================================

/**
 * Returns a point in the center of the top of this node.
 */
public Point
getTopCenter () {

// Integer halving rounds down, so a node of width 9 has its centre at x + 4.
return new Point (x + width / 2, y);
}

/**
 * Returns a point in the center of the right side of this node.
 */
public Point
getRightCenter () {

return new Point (x + width, y + preferredHeight / 2);
}

/**
 * Returns a point in the center of the bottom of this node.
 */
public Point
getBottomCenter () {

return new Point (x + width / 2, y + preferredHeight);
}

/**
 * Returns this node's bounds in untransformed
 * co-ordinates.
 */
public Rectangle
getBounds () {

// Two pixels are added on each side to take in the extra highlight frame drawn one pixel outside
// the box.
return new Rectangle (x - 2, y - 2, width + 4, preferredHeight + 4);
}

/**
 * Draws this node's background and foreground and the views of
 * its edges to the given graphics canvas.
 */
public void
paint (Graphics2D g, NodeRenderer renderer, boolean printing) {

      // Nodes outside the clip are not painted, but their edges still are, because an edge can
      // cross the clip when its node does not.
      if (intersects (g.getClipBounds ())) {

        boolean hilite = thisGraph.getHighlightedNodes().contains (node);

        fillBox (g, renderer.getBackground (node.getValue(), hilite), x, y, width, preferredHeight);

        // While printing, only the background and frame are drawn, not the renderer's content.
        if (! printing) {

          renderer.paint (
            (Graphics2D) g.create (x, y, width, preferredHeight),
                 node.getValue (),
            width, preferredHeight,
            hilite);
        }

        drawBox (g, hilite, x, y, width, preferredHeight);
      }

      // Edges without a view in this graph are skipped.
      Iterator i = node.getEdges().iterator ();

      while (i.hasNext ()) {

        GraphEdge edge = (GraphEdge) i.next ();

        EdgeView edgeView = thisGraph.getEdgeView (edge);

        if (edgeView != null) {

          edgeView.paint (g, printing);
        }
      }
    }

  // ==============================================================================================
  // STATIC PRIVATE HELPER METHODS
  // ==============================================================================================

  /**
   * Draws the background of a node.
   */
  private static void
  fillBox (Graphics2D g, Color color, int x, int y, int width, int height) {

    g.setColor (color);

    g.fillRect (x, y, width, height);
  }

  /**
   * Draws the frame of a node.
   */
  private static void
  drawBox (Graphics2D g, boolean hilited, int x, int y, int width, int height) {

    g.setColor (Color.black);

    g.drawRect (x, y, width, height);

    if (hilited) {

      g.drawRect (x - 1, y - 1, width + 2, height + 2);
    }
  }

  /**
   * Tells whether this node intersects the given rectangle or not.
   */
  private boolean
  intersects (Rectangle rect) {

    // The edges count as inside, so a node touching the clip border is still painted.
    return
      rect.x <= x + width              &&
      rect.x + rect.width  >= x        &&
      rect.y <= y + preferredHeight    &&
      rect.y + rect.height >= y;
  }
}
