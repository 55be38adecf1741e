/*
 * Listens for property changes on a toggle button and repaints the event's source when one of five
 * named properties changes, so the painted background is redrawn; all other property names are
 * ignored.
 */
package calmelio;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Repaints a toggle button when a property that changes its background changes.
 */
final class ToggleButtonPropertyHandler implements PropertyChangeListener {
    final CompareToggleButtonUI ui;

    ToggleButtonPropertyHandler(CompareToggleButtonUI ui) {
        this.ui = ui;
    }

    public void propertyChange(PropertyChangeEvent event) {
        final String name = event.getPropertyName();
        // The event source is cast to Component, so this listener only works when registered on a
        // component.
        if ("background".equals(name) || "opaque".equals(name) || "rolloverEnabled".equals(name)
            || "enabled".equals(name) || "model".equals(name)) {
            ((Component) event.getSource()).repaint();
        }
    }
}
