package calmelio;

import java.awt.Component;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Creates a system tray or dock menu handler and falls back to a shared
 * default handler when none is available.
 */
public final class TrayPopupSupport {

    private static final Logger LOG = LogFactory.getLogger("sc.systemtray.factory");

    /**
     * Shared fallback implementation.
     */
    private static final TrayHandler fallbackTray = new FallbackTray();

    /**
     * Whether a systray instance can be created.
     */
    private static final boolean supported = checkTraySupport();

    /**
     * Cached String class.
     */
    static Class stringClass;

    /**
     * Cached PopupMenu class.
     */
    static Class menuClass;

    /**
     * Returns whether the support for systray is available.
     * @return Whether the support for systray is available.
     */
    public static boolean isSupported() {
        return supported;
    }

    /**
     * Returns a new systray instance.
     * @param trayEnabled The tray enabled.
     * @param iconManager The icon manager. Will be set to inactive if the systray
     * creation is successful.
     * @param taskBarActions Additional taskbar actions.
     * @param trayActions Additional taskbar related actions.
     * @param appContext The app context.
     * @param popupMenu The popup menu.
     * @return A new systray instance.
     */
    public static TrayHandler createTray(final boolean trayEnabled,
                                         final IconManager iconManager,
                                         final Set taskBarActions,
                                         final Set trayActions,
                                         final Object appContext,
                                         final JPopupMenu popupMenu) {

        if (!supported || !trayEnabled) {
            return fallbackTray;
        }

        // On macOS the dock replaces the tray, and the icon manager is deactivated even if no
        // handler can be built; that handler may be null.
        if (SystemInfo.isMacOs()) {

            iconManager.setActive(false);

            return createReflectiveTray(appContext, popupMenu);
        }

        final SystemTrayHandler tray = SystemTrayHandler.create(taskBarActions, trayActions, popupMenu);

        // Falls back to the shared handler when the platform tray cannot be created.
        if (tray == null) {
            return fallbackTray;
        }

        iconManager.setActive(false);

        return tray;
    }

    /**
     * Transforms the popup menu.
     *
     * @param source Source menu.
     * @return Menu.
     */
    static PopupMenu toAwtPopupMenu(final JPopupMenu source) {

        final PopupMenu target = new PopupMenu(source.getName());

        for (int i = 0; i < source.getComponentCount(); ++i) {

            final Component component = source.getComponent(i);

            // Only menu items and separators carry over. Other components and nested submenu
            // contents are dropped.
            if (component instanceof JMenuItem) {
                target.add(toAwtMenuItem((JMenuItem) component));

            } else if (component instanceof JPopupMenu.Separator) {
                target.addSeparator();
            }
        }

        return target;
    }

    /**
     * Creates a new tray instance.
     *
     * @param appContext The app context. May be <code>null</code>.
     * @param popupMenu The popup menu.
     * @return The tray instance. May be <code>null</code>.
     */
    private static TrayHandler createReflectiveTray(final Object appContext,
                                                    final JPopupMenu popupMenu) {

        if (appContext == null) {
            return null;
        }

        return new ReflectiveTrayHandler(appContext.getClass(), appContext);
    }

    /**
     * Transforms the specified menu item.
     *
     * @param source Source item.
     * @return Target item.
     */
    private static MenuItem toAwtMenuItem(final JMenuItem source) {

        final MenuItem target = new MenuItem(source.getText());

        final ActionListener[] actionListeners = source.getActionListeners();

        // The same listener instances are shared, so both menus trigger the same actions.
        for (final ActionListener listener : actionListeners) {
            target.addActionListener(listener);
        }

        return target;
    }

    /**
     * Checks if a system tray can be created.
     *
     * @return Whether a system tray can be created.
     */
    private static boolean checkTraySupport() {

        try {
            if (SystemInfo.isMacOs()) {

                if (!Environment.isGuiAvailable()) {
                    return false;
                }

                // Support counts only when both dock methods exist, checked by reflection so the
                // code loads without those classes.
                final Class applicationClass = Class.forName("com.apple.eawt.Application");
                final Class[] dockMenuParameterTypes = new Class[1];
                Class popupMenuClass = menuClass;
                if (popupMenuClass == null) {
                    popupMenuClass = new PopupMenu[0].getClass().getComponentType();
                    menuClass = popupMenuClass;
                }
                dockMenuParameterTypes[0] = popupMenuClass;
                applicationClass.getMethod("setDockMenu", dockMenuParameterTypes);
                final Class[] badgeParameterTypes = new Class[1];
                Class stringType = stringClass;
                if (stringType == null) {
                    stringType = new String[0].getClass().getComponentType();
                    stringClass = stringType;
                }
                badgeParameterTypes[0] = stringType;
                applicationClass.getMethod("setDockIconBadge", badgeParameterTypes);
                return true;
            }

            if (!Environment.isGuiAvailable()) {
                return false;
            }

            // Looked up by reflection so that runtimes without SystemTray report no support
            // instead of failing.
            final Class systemTrayClass = Class.forName("java.awt.SystemTray");

            final Method isSupportedMethod = systemTrayClass.getMethod("isSupported");

            if (isSupportedMethod == null) {
                return false;
            }

            return ((Boolean) isSupportedMethod.invoke(null)).booleanValue();

        } catch (final ClassNotFoundException e) {
            LOG.error(e.getMessage(), e);

        } catch (final NoSuchMethodException e) {
            LOG.error(e.getMessage(), e);

        } catch (final InvocationTargetException e) {
            LOG.error(e.getMessage(), e);

        } catch (final IllegalAccessException e) {
            LOG.error(e.getMessage(), e);
        }

        // Every reflective failure is logged and treated as no support.
        return false;
    }
}
