/*
 * Popup menu UI that pads plain menu items with blank icons so that their text lines up with items
 * that have icons. installDefaults installs a vertical MenuLayout and the look-and-feel border,
 * colors and font. alignIcons does the padding in two passes over the menu's children: the first
 * pass measures and the second pass assigns. The static invoke methods let other classes in the
 * package call the private methods.
 */
package calmelio;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicPopupMenuUI;

/**
 * Replace unused menu icons with spaces of the same size as the existing menu
 * icons.
 */
public class AlignedPopupMenuUI extends BasicPopupMenuUI {
    /**
     * Swing calls this factory for each component, so each popup menu gets its own UI instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return new AlignedPopupMenuUI();
    }

    public void installDefaults() {
        // A layout the application set itself is kept; only a missing layout or one supplied by
        // the look and feel is replaced.
        if (popupMenu.getLayout() == null || popupMenu.getLayout() instanceof UIResource)
            popupMenu.setLayout(new MenuLayout(this, popupMenu, BoxLayout.Y_AXIS));
        popupMenu.setOpaque(true);
        LookAndFeel.installBorder(popupMenu, "PopupMenu.border");
        LookAndFeel.installColorsAndFont(popupMenu,
                "PopupMenu.background",
                "PopupMenu.foreground",
                "PopupMenu.font");
    }

    private void beforeLayout() {
    }

    private void alignIcons() {
        Component[] components = popupMenu.getComponents();
        // Six is the minimum spacer width, used when no plain item has a real icon.
        int width = 6;
        for (int i = 0; i < components.length; i++) {
            Component component = components[i];
            if (isPlainMenuItem(component)) {
                JMenuItem item = (JMenuItem) component;
                Icon icon = item.getIcon();
                // Earlier spacers are left out of the maximum, so each run measures only real
                // icons; for example, icons 16 and 12 wide give 16.
                if (icon != null && !(icon instanceof PlaceholderIcon)) {
                    width = Math.max(width, icon.getIconWidth());
                }
            }
        }
        // One spacer instance is shared by every item that needs padding.
        PlaceholderIcon spacer = new PlaceholderIcon(1, width);
        for (int i = 0; i < components.length; i++) {
            Component component = components[i];
            if (isPlainMenuItem(component)) {
                JMenuItem item = (JMenuItem) component;
                Icon icon = item.getIcon();
                // Items with a real icon keep it, while empty items and old spacers get the new
                // spacer.
                if (icon == null || icon instanceof PlaceholderIcon) {
                    item.setIcon(spacer);
                }
            }
        }
    }

    /**
     * Check-box and radio-button items are excluded, so their icons are neither measured nor
     * replaced.
     */
    private boolean isPlainMenuItem(Component component) {
        if (!(component instanceof JMenuItem)) {
            return false;
        }
        if (component instanceof JCheckBoxMenuItem) {
            return false;
        }
        if (component instanceof JRadioButtonMenuItem) {
            return false;
        }
        return true;
    }

    // Visibility hacks.

    static void invokeBeforeLayout(AlignedPopupMenuUI t) {
        t.beforeLayout();
    }

    static void invokeAlignIcons(AlignedPopupMenuUI t) {
        t.alignIcons();
    }
}
