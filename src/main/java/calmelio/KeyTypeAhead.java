/*
 * Adds type-ahead to a Swing component. A typed printable character or pasted clipboard text opens
 * a TypeAheadPopup above the component's parent, and while that popup is open it receives every
 * key event. Subclasses supply the word start, apply a chosen index and look up completions. The
 * listeners registered in the constructor reach the private logic through the static forwardKey,
 * getComponentOf and hidePopupOf methods.
 */
package calmelio;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public abstract class KeyTypeAhead {
    private final JComponent component;
    /**
     * Null when no popup is open; hidePopup closes it and resets this field.
     */
    private TypeAheadPopup popup;

    protected abstract int getWordStart();

    protected abstract void setIndex(int index);

    protected abstract int lookupCompletion(String word, int minIndex, int maxIndex);

    protected KeyTypeAhead(JComponent component) {
        this.component = (JComponent) Checks.requireNonNull(component);
        component.addKeyListener(new TypeAheadKeyListener(this));
        component.addPropertyChangeListener("enabled", new TypeAheadEnabledListener(this));
        component.addFocusListener(new TypeAheadFocusListener(this));
    }

    protected void refreshPopup() {
        if (popup == null) {
            return;
        }

        popup.refresh();
    }

    private void hidePopup() {
        if (popup != null) {
            popup.close();
            popup = null;
        }
    }

    private void handleKey(KeyEvent e) {
        if (e.isConsumed()) {
            return;
        }
        // An open popup takes every key, including modifier combinations, before any other check.
        if (popup != null) {
            popup.processKeyEvent(e);
            return;
        }
        // The main modifier is Meta on macOS and Control elsewhere.
        boolean mainMod = SystemInfo.isMacOs() ? e.isMetaDown() : e.isControlDown();
        // The event is consumed even when the clipboard is empty or holds no text.
        if ((mainMod) && (e.getKeyCode() == 86) && (e.getID() == 401)) {
            Transferable contents = UiUtil.getClipboardContents(this);
            if (contents != null) {
                try {
                    showPopup(contents.getTransferData(DataFlavor.stringFlavor).toString());
                } catch (UnsupportedFlavorException unsupportedflavorexception) {
                } catch (IOException unused) {
                }
            }
            e.consume();
            return;
        }
        // Other modifier combinations are left for the component to handle.
        if (e.isAltDown() | e.isControlDown() | e.isMetaDown()) {
            return;
        }
        if (e.getID() == 400) {
            char c = e.getKeyChar();
            if (!isTypeable(c)) {
                return;
            }
            showPopup(String.valueOf(c));
            e.consume();
        }
    }

    private void showPopup(String text) {
        JRootPane rootPane = component.getRootPane();
        // A component that is not in a window has no root pane, so nothing can be shown.
        if (rootPane == null) {
            hidePopup();
            return;
        }
        JLayeredPane overlay = rootPane.getLayeredPane();

        popup = new TypeAheadPopup(this, overlay, text, getWordStart());
        Dimension size = popup.getPreferredSize();
        Point location = component.getParent().getLocationOnScreen();
        SwingUtilities.convertPointFromScreen(location, overlay);
        // Puts the popup's bottom edge at the parent's top edge, clamped to 0 so the popup stays
        // inside the layered pane.
        location.y = Math.max(0, location.y - size.height);
        popup.setLocation(location);
    }

    private static boolean isTypeable(char c) {
        if (Character.isLetterOrDigit(c)) {
            return true;
        }
        // Accepts letters and digits from any script, or ASCII from '!' to '~'; space and control
        // characters don't start a search.
        return (c > ' ') && (c < 127);
    }

    static void forwardKey(KeyTypeAhead keyTypeAhead, KeyEvent keyEvent) {
        keyTypeAhead.handleKey(keyEvent);
    }

    static JComponent getComponentOf(KeyTypeAhead keyTypeAhead) {
        return keyTypeAhead.component;
    }

    static void hidePopupOf(KeyTypeAhead keyTypeAhead) {
        keyTypeAhead.hidePopup();
    }
}
