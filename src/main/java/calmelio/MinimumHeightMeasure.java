/*
 * Measures a component by its minimum height; toString gives the name "minHeight".
 */
package calmelio;

import java.awt.Component;

final class MinimumHeightMeasure implements SizeMeasure {
    public String toString() {
        return "minHeight";
    }

    public int measure(Component component) {
        return component.getMinimumSize().height;
    }
}
