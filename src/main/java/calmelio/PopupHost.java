package calmelio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * A text component that shows a popup menu on the platform's popup trigger. While a menu shows,
 * its host is the {@link #current()} one, so the menu's actions know which text to work on.
 */
public class PopupHost {
  /**
   * Shared by every host and still set after the menu closes, until another host shows its menu.
   */
  private static PopupHost current;

  private final JTextComponent textComponent;
  private JPopupMenu popup;

  public PopupHost(JTextComponent textComponent) {
    this.textComponent = textComponent;
  }

  /** The host whose popup menu was shown last. */
  public static PopupHost current() {
    return current;
  }

  public JTextComponent getTextComponent() {
    return textComponent;
  }

  /** Shows the menu whenever the popup trigger happens on the text component. */
  public void install(final JPopupMenu popup) {
    this.popup = popup;
    textComponent.addMouseListener(new MouseAdapter() {
      // Press and release are both checked, since platforms differ on which one is the popup
      // trigger.
      public void mousePressed(MouseEvent e) {
        showIfTrigger(e);
      }

      public void mouseReleased(MouseEvent e) {
        showIfTrigger(e);
      }

      private void showIfTrigger(MouseEvent e) {
        if (!e.isPopupTrigger()) {
          return;
        }
        showAt(textComponent, e.getX(), e.getY());
      }
    });
  }

  /**
   * Shows the installed menu at the given place of the component; does nothing when no menu is
   * installed.
   */
  protected void showAt(java.awt.Component invoker, int x, int y) {
    // Nothing is shown before install has been called.
    if (popup == null) {
      return;
    }
    // Set before showing, so actions started from the menu find this host.
    current = this;
    // Focus moves to the text, so the menu's actions act on it.
    textComponent.requestFocusInWindow();
    popup.show(invoker, x, y);
  }
}
