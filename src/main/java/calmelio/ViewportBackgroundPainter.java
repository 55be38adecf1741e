package calmelio;

import java.awt.Graphics;

import javax.swing.JViewport;

/**
 * A view UI that paints the background of the viewport showing its component, for example to
 * continue row stripes below the last row.
 */
public interface ViewportBackgroundPainter {

  /**
   * Paints the viewport's background and is called with the viewport, not the view.
   */
  void paintBackground(Graphics g, JViewport viewport);
}
