/*
 * Wraps the shared Swing PopupFactory so that each popup it creates is passed to
 * PopupTracker.track together with its owner, contents and position. install and uninstall swap
 * the shared instance and do nothing when it is already in the state asked for, so install never
 * wraps a wrapper.
 */
package calmelio;

import java.awt.Component;

import javax.swing.Popup;
import javax.swing.PopupFactory;

public final class WrappedPopupFactory extends PopupFactory {
  public static final Object TRACKING_KEY = new Object();
  public static final Object UNTRACKING_KEY = new Object();

  private final PopupFactory delegate;

  public static void install() {
    PopupFactory next = PopupFactory.getSharedInstance();
    if (next instanceof WrappedPopupFactory) {
      return;
    }
    PopupFactory.setSharedInstance(new WrappedPopupFactory(next));
  }

  public static void uninstall() {
    PopupFactory next = PopupFactory.getSharedInstance();
    if (!(next instanceof WrappedPopupFactory)) {
      return;
    }
    // Restores the factory that was shared when install ran.
    PopupFactory.setSharedInstance(((WrappedPopupFactory) next).delegate);
  }

  private WrappedPopupFactory(PopupFactory delegate) {
    this.delegate = delegate;
  }

  public Popup getPopup(Component owner, Component contents, int x, int y)
      throws IllegalArgumentException {
    // The delegate builds the popup first, and the tracker then receives it along with the same
    // arguments.
    return PopupTracker.track(owner, contents, x, y,
        delegate.getPopup(owner, contents, x, y));
  }
}
