/*
 * Runs the callback once, on a hierarchy event with the showing-changed flag and no changed
 * parent. It then unregisters itself so the callback cannot run again.
 */
package calmelio;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;

final class HierarchyRemovalRunner implements HierarchyListener {
    final Runnable runnable;
    final JComponent component;

    HierarchyRemovalRunner(final Runnable onRemove, final JComponent component) {
        this.runnable = onRemove;
        this.component = component;
    }

    public void hierarchyChanged(final HierarchyEvent e) {

        if (e.getID() != HierarchyEvent.HIERARCHY_CHANGED) {
            return;
        }

        if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) == 0) {
            return;
        }

        if (e.getChangedParent() != null) {
            return;
        }
        runnable.run();
        // Unregistering happens after the callback, so if run throws, the listener stays
        // registered.
        component.removeHierarchyListener(this);
    }
}
