package calmelio;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Scroll bar UI whose track listener repaints the highlighted track when it is pressed, so the
 * highlight shows at once.
 */
public class SmartScrollBarUI extends BasicScrollBarUI {

  /**
   * Static factory the look and feel calls; every scroll bar gets its own UI.
   */
  public static ComponentUI createUI(JComponent c) {
    return new SmartScrollBarUI();
  }

  protected BasicScrollBarUI.TrackListener createTrackListener() {
    // Replaces the basic listener, so pressing the track repaints its highlight.
    return new ScrollTrackListener(this);
  }

  /**
   * Makes the track listener of the basic UI available as a base of {@link ScrollTrackListener}
   * outside this class.
   */
  class TrackListener extends BasicScrollBarUI.TrackListener {
  }

  /**
   * These static accessors expose protected state of BasicScrollBarUI to the track listener.
   */
  static boolean isThumbDragging(SmartScrollBarUI ui) {
    return ui.isDragging;
  }

  static boolean isTrackHighlighted(SmartScrollBarUI ui) {
    return ui.trackHighlight != NO_HIGHLIGHT;
  }

  static Rectangle getTrackRect(SmartScrollBarUI ui) {
    return ui.getTrackBounds();
  }

  static Component getTrackComponent(SmartScrollBarUI ui) {
    return ui.scrollbar;
  }
}
