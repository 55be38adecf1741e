/*
 * Captures the table's visible rectangle once and, on each perform, scrolls to a one-pixel strip
 * at y 0 with the captured x and width, keeping the horizontal position.
 */
package calmelio;

import java.awt.Rectangle;

public final class ScrollToTopAction implements Performable {
    private final AncestorComponent table;
    private final Rectangle visibleRect;

    public ScrollToTopAction(final AncestorComponent table) {
        Checks.requireNonNull(table);
        this.table = table;
        this.visibleRect = table.getVisibleRect();
    }

    public void perform() {
        visibleRect.y = 0;
        visibleRect.height = 1;
        table.scrollRectToVisible(visibleRect);
    }
}
