package calmelio;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Shows popup menus attached to a component.
 */
public final class PopupSupport {
    private PopupSupport() {
    }

    /**
     * Shows the menu right below the invoker, aligned with its left edge.
     */
    public static void show(JComponent invoker, JPopupMenu menu) {
        // Nothing is shown for a missing menu or an invoker not on screen; JPopupMenu.show needs a
        // showing invoker.
        if (menu == null || !invoker.isShowing()) {
            return;
        }
        // A y equal to the invoker's height puts the menu's top at its bottom edge.
        menu.show(invoker, 0, invoker.getHeight());
    }
}
