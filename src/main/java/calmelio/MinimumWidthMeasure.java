/*
 * Measures a component by its minimum width; toString gives the name "minWidth".
 */
package calmelio;

import java.awt.Component;

final class MinimumWidthMeasure implements SizeMeasure {
    public String toString() {
        return "minWidth";
    }

    public int measure(Component component) {
        return component.getMinimumSize().width;
    }
}
