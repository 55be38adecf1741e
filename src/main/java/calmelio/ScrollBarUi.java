package calmelio;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollBarUI;

/**
 * Metal scroll bar UI that follows the "JScrollBar.isFreeStanding" client property through a
 * {@link FreeStandingScrollBarHandler}. A free-standing scroll bar (one not placed in a scroll
 * pane) gets a frame around its track.
 */
public class ScrollBarUi extends MetalScrollBarUI {

  /** Flag: paint a frame around the track. */
  static final int TRACK_FRAME = 2;

  /**
   * The frame is on from the start.
   */
  private int flags = TRACK_FRAME;

  public static ComponentUI createUI(JComponent c) {
    // One instance per scroll bar, since flags and the free-standing state belong to it.
    return new ScrollBarUi();
  }

  protected PropertyChangeListener createPropertyChangeListener() {
    return new FreeStandingScrollBarHandler(this, null);
  }

  protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
    super.paintTrack(g, c, trackBounds);
    if ((flags & TRACK_FRAME) != 0) {
      g.setColor(UIManager.getColor("controlShadow"));
      // drawRect covers width + 1 pixels, hence the - 1 to stay inside the track.
      g.drawRect(trackBounds.x, trackBounds.y, trackBounds.width - 1, trackBounds.height - 1);
    }
  }

  static boolean isFreeStanding(ScrollBarUi ui) {
    return ui.isFreeStanding;
  }

  static void setFreeStanding(ScrollBarUi ui, boolean freeStanding) {
    ui.isFreeStanding = freeStanding;
    // The buttons are null until the UI has installed its components.
    if (ui.increaseButton != null) {
      ui.increaseButton.setFreeStanding(freeStanding);
    }
    if (ui.decreaseButton != null) {
      ui.decreaseButton.setFreeStanding(freeStanding);
    }
  }

  static void setFlags(ScrollBarUi ui, int mask) {
    ui.flags |= mask;
    repaint(ui);
  }

  static void clearFlags(ScrollBarUi ui, int mask) {
    ui.flags &= ~mask;
    repaint(ui);
  }

  private static void repaint(ScrollBarUi ui) {
    // Null until the UI is installed on a scroll bar.
    if (ui.scrollbar != null) {
      ui.scrollbar.repaint();
    }
  }
}
