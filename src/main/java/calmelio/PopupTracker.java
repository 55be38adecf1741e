package calmelio;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.Popup;

/**
 * Keeps track of the popups that are showing, so they can all be hidden at once. A popup whose
 * owner has the client property {@link WrappedPopupFactory#UNTRACKING_KEY} set to true is not
 * tracked; the contents of a tracked popup carry it under {@link WrappedPopupFactory#TRACKING_KEY}
 * while it shows.
 */
final class PopupTracker extends Popup {

  /**
   * Shared by all trackers and guarded by its own monitor, since show, hide and hideAll may run on
   * different threads.
   */
  private static final List showing = new ArrayList();

  private final Popup popup;
  private final Component contents;

  private PopupTracker(Popup popup, Component contents) {
    this.popup = popup;
    this.contents = contents;
  }

  static Popup track(Component owner, Component contents, int x, int y, Popup popup) {
    if (owner instanceof JComponent
        && Boolean.TRUE.equals(((JComponent) owner).getClientProperty(WrappedPopupFactory.UNTRACKING_KEY))) {
      // Untracked popups come back as they are, so hideAll never reaches them.
      return popup;
    }
    return new PopupTracker(popup, contents);
  }

  public void show() {
    // Registered only after the real popup is shown.
    popup.show();
    synchronized (showing) {
      showing.add(this);
    }
    if (contents instanceof JComponent) {
      ((JComponent) contents).putClientProperty(WrappedPopupFactory.TRACKING_KEY, this);
    }
  }

  public void hide() {
    synchronized (showing) {
      // Removing a tracker that is not listed does nothing, so hiding twice is harmless.
      showing.remove(this);
    }
    if (contents instanceof JComponent) {
      ((JComponent) contents).putClientProperty(WrappedPopupFactory.TRACKING_KEY, null);
    }
    popup.hide();
  }

  /** Hides every tracked popup that is showing. */
  static void hideAll() {
    List copy;
    synchronized (showing) {
      // Iterates a copy, because hide removes each tracker from showing; walking the live list
      // would throw ConcurrentModificationException.
      copy = new ArrayList(showing);
    }
    for (Iterator i = copy.iterator(); i.hasNext();) {
      ((Popup) i.next()).hide();
    }
  }
}
