/*
 * Measures a component by its preferred height; toString gives the name "prefHeight".
 */
package calmelio;

import java.awt.Component;

final class PreferredHeightMeasure implements SizeMeasure {
    public String toString() {
        return "prefHeight";
    }

    public int measure(Component component) {
        return component.getPreferredSize().height;
    }
}
