/*
 * Builds the system-tray popup in three groups separated through MenuBuilder's pending separators.
 * The first holds the tray action, the second the group-menu and open-entry actions for
 * FrameRegistry's default group, and the third the exit shortcut. Items use the full form, and
 * each get builds a new menu.
 */
package calmelio;

import javax.swing.JPopupMenu;

class TrayMenuFactory implements ComponentFactory2 {
    final AppFrame frame;
    final IconManager iconManager;
    final MainWindow window;

    TrayMenuFactory(final MainWindow window, final AppFrame frame, final IconManager iconManager) {
        this.window = window;
        this.frame = frame;
        this.iconManager = iconManager;
    }

    public JPopupMenu createMenu() {
        final MenuBuilder menu = new MenuBuilder("System Tray", false);
        menu.addItem(AppActions.trayItem(frame));
        menu.markSeparatorPoint();
        menu.addItem(TrayMenus.create(frame, FrameRegistry.INSTANCE.getDefaultGroup()));
        menu.addItem(OpenEntryAction.create(FrameRegistry.INSTANCE.getDefaultGroup(), frame.getOptions(), frame.getSettings(), frame.getApp().getLicenseInfo()));
        menu.markSeparatorPoint();
        menu.addItem(ShortcutAction.create(iconManager, "Exit CalmeLio", "Exit CalmeLio."));
        // The builder's getPopupMenu finishes its registry and returns the JMenu, whose own
        // getPopupMenu supplies the JPopupMenu returned here.
        return menu.getPopupMenu().getPopupMenu();
    }

    public Object get() {
        return createMenu();
    }
}
