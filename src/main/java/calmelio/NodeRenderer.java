package calmelio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * Measures and paints the content of graph nodes.
 */
public interface NodeRenderer {
  /**
   * The size the node needs for this content.
   */
  Dimension getPreferredSize(Object content);

  /**
   * The highlighted flag picks the highlighted background.
   */
  Color getBackground(Object content, boolean highlighted);

  /**
   * Paints the content into a graphics whose origin is the node's top left corner.
   */
  void paint(Graphics2D g, Object content, int width, int height, boolean highlighted);
}
