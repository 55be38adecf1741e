package calmelio;

import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Repaints a viewport whose background is painted by its view's UI when it scrolls, since that
 * background depends on the view position.
 */
final class ViewportChangeListener implements ChangeListener {

  private final CustomViewportUI ui;

  ViewportChangeListener(CustomViewportUI ui) {
    this.ui = ui;
  }

  public void stateChanged(ChangeEvent e) {
    final JViewport viewport = (JViewport) e.getSource();
    // Only viewports whose view has a custom UI repaint; the whole viewport is repainted because
    // its background follows the view position.
    if (CustomViewportUI.getCustomUIOf(ui, viewport) != null) {
      viewport.repaint();
    }
  }
}
