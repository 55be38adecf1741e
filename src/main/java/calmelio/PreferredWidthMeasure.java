/*
 * Measures a component by its preferred width; toString gives the name "prefWidth".
 */
package calmelio;

import java.awt.Component;

final class PreferredWidthMeasure implements SizeMeasure {
    public String toString() {
        return "prefWidth";
    }

    public int measure(Component component) {
        return component.getPreferredSize().width;
    }
}
