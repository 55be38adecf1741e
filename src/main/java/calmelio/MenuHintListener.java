/*
 * Shows the short description of the menu item selected in a frame's menus on a status sink.
 * install creates the listener and registers a FrameListenerAdapter, built around it, as a window
 * listener on the frame. On each selection change, stateChanged reads the path from the default
 * MenuSelectionManager and passes the item's "ShortDescription" client property to the sink. When
 * the selection lies outside this frame's menus, it passes null.
 */
package calmelio;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class MenuHintListener implements ChangeListener {

    public static MenuHintListener install(JFrame frame, StatusSink statusSink) {
        MenuHintListener listener = new MenuHintListener(statusSink, frame);
        frame.addWindowListener(new FrameListenerAdapter(listener));
        return listener;
    }

    private MenuHintListener(StatusSink statusSink, JFrame frame) {
        this.statusSink = statusSink;
        this.frame = frame;
    }

    public void stateChanged(ChangeEvent e) {
        MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
        // A null text is passed on too, so the sink receives null whenever no suitable item is
        // selected.
        String text = getShortDescription(path);
        statusSink.setStatus(text);
    }

    private String getShortDescription(MenuElement[] path) {
        // A root and at least one more element are needed, so an empty or one-element path clears
        // the status.
        if (path == null || path.length < 2) {
            return null;
        }

        if (!isInFrameMenu(path)) {
            return null;
        }

        if (!(path[path.length - 1] instanceof JMenuItem)) {
            return null;
        }

        // Only the last element of the path is used. A JMenu there qualifies too, since it extends
        // JMenuItem.
        return (String)((JMenuItem)path[path.length - 1]).getClientProperty("ShortDescription");
    }

    /**
     * Accepts a path rooted at this frame's menu bar, or at a popup whose invoker lies inside this
     * frame. A popup with no invoker is rejected.
     */
    private boolean isInFrameMenu(MenuElement[] path) {
        MenuElement root = path[0];

        if (root == frame.getJMenuBar()) {
            return true;
        }

        if (root instanceof JPopupMenu) {
            Component invoker = ((JPopupMenu)root).getInvoker();
            return invoker != null && SwingUtilities.getWindowAncestor(invoker) == frame;
        }

        return false;
    }

    private final StatusSink statusSink;
    private final JFrame frame;

}
