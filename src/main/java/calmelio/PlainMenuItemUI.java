package calmelio;

import javax.swing.JComponent;
import javax.swing.MenuSelectionManager;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * Menu item UI with its own mouse input handling; {@link #doClick(MenuSelectionManager)} is made public.
 */
public final class PlainMenuItemUI extends BasicMenuItemUI {

    public static ComponentUI createUI(final JComponent c) {
        return new PlainMenuItemUI();
    }

    private PlainMenuItemUI() {
        // nothing
    }

    @Override
    protected MouseInputListener createMouseInputListener(final JComponent c) {
        // Replaces the basic mouse handling with this package's handler.
        return new MenuItemMouseHandler(this, null);
    }

    @Override
    public void doClick(final MenuSelectionManager msm) {
        // Only widens the protected method to public.
        super.doClick(msm);
    }
}
