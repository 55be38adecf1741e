/*
 * Binds an action to a menu item. After the superclass binding, the action's accelerator and
 * tooltip are passed through applyProperty. That method sets the accelerator and, when
 * KeyStrokes.adjust returns a different stroke, schedules a MenuAcceleratorBinder on the event
 * thread. replaceBinding moves a "doClick" input-map binding from one key to another. Outside
 * production mode, bindAction also logs warnings about the tooltip text.
 */
package calmelio;

import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Binds an {@link AbstractAction} to a {@link JMenuItem}, applying the action's accelerator and tooltip to the
 * menu item.
 */
public class ActionMenuItem extends ActionBinding {

    private ActionMenuItem(final JMenuItem menuItem) {
        super(menuItem);
    }

    public JMenuItem getMenuItem() {
        return (JMenuItem) getComponent();
    }

    public void bindAction(final AbstractAction action) {
        super.bindAction(action);
        final String aName = ActionSupport.getLabel(action);
        final String tt = ActionSupport.getTooltip(action);
        // Null is passed as the old value; the accelerator and tooltip branches of applyProperty
        // below never read it.
        applyProperty("AcceleratorKey", null, ActionSupport.getAccelerator(action));
        applyProperty("ShortDescription", null, tt);

        // A warning is logged when the tooltip equals the label, when the tooltip is null, or when
        // it does not end with a period.
        if (!WindowNames.isProductionMode()) {
            // Report inconsistent action texts.

            if (Comparison.equal((Object) aName, (Object) tt)) {
                DevLog.get().warn("action '" + WindowNames.describe(action) + "': same name and tooltip ('" + aName + "')");

            } else if (tt != "") {

                if (tt == null) {
                    DevLog.get().warn("no tooltip specified for '" + WindowNames.describe(action) + "' ('" + aName + "')");

                } else if (!tt.endsWith(".")) {
                    DevLog.get().warn("tooltip for '" + WindowNames.describe(action) + "' ('" + aName
                            + "') does not end with period");
                }
            }
        }
    }

    protected void applyProperty(final String name, final Object oldValue, final Object value) {
        final JMenuItem item = getMenuItem();

        if (name.equals("AcceleratorKey")) {
            final KeyStroke stroke = (KeyStroke) value;
            item.setAccelerator(stroke);

            final KeyStroke newStroke = KeyStrokes.adjust(stroke);

            // This is a reference comparison, so the binder is scheduled only when adjust returned
            // a different KeyStroke object. invokeLater defers the rebinding until current event
            // processing is done.
            if (stroke != newStroke) {
                SwingUtilities.invokeLater(new MenuAcceleratorBinder(this, item, stroke, newStroke));
            }
        } else if (name.equals("ShortDescription")) {
            item.putClientProperty("ShortDescription", value);
        } else {
            super.applyProperty(name, oldValue, value);
        }
    }

    /**
     * Recurses to the topmost parent first, so the outermost map in the chain that binds oldKey to
     * "doClick" is the one rewritten. Returns false and changes no map if none does.
     */
    private boolean replaceBinding(final InputMap map, final KeyStroke oldKey, final KeyStroke newKey) {
        final InputMap parentMap = map.getParent();

        if (parentMap != null) {

            if (replaceBinding(parentMap, oldKey, newKey)) {
                return true;
            }
        }
        final Object binding = map.get(oldKey);

        if (!"doClick".equals(binding)) {
            return false;
        }
        map.remove(oldKey);
        map.put(newKey, binding);
        return true;
    }

    /**
     * Delegates to the private constructor; the access argument is not read.
     */
    ActionMenuItem(final JMenuItem menuItem, final ConstructorAccess access) {
        this(menuItem);
    }

    /**
     * Static bridge that lets package helpers call the private replaceBinding.
     */
    static boolean accessReplaceBinding(final ActionMenuItem menuItem, final InputMap map, final KeyStroke oldKey,
            final KeyStroke newKey) {
        return menuItem.replaceBinding(map, oldKey, newKey);
    }
}
