package calmelio;

import javax.swing.JPopupMenu;

/**
 * Builds a context menu each time one is to be shown.
 */
interface PopupMenuFactory {

    /**
     * Builds a new menu on each call, so it reflects the state when it is shown.
     */
    JPopupMenu createPopupMenu();
}
