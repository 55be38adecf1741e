/*
 * Swing icon of fixed size that paints a list of child entries, each shifted by its own x and y
 * offset. addChild appends a new entry and returns it for the caller to configure. paintIcon draws
 * the entries in insertion order, so later children paint over earlier ones.
 */
package calmelio;

import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

/**
 * Icon which contains several child icons, where each child can have a
 * separate offset within the parent icon.
 */
public final class CompositeIcon2 implements Icon {

    private final List children = new ArrayList();

    private final int width;
    private final int height;


    /**
     * The size is fixed at construction and does not depend on the children.
     */
    public CompositeIcon2(final int width, final int height) {
        this.width  = width;
        this.height = height;
    }


    public void paintIcon(final Component c, final Graphics g,
                          final int x, final int y) {
        for (final Iterator it = this.children.iterator(); it.hasNext(); ) {
            final IconEntry child = (IconEntry) it.next();
            // Entries without an icon or not marked visible are skipped.
            if (IconEntry.getIcon(child) == null || !IconEntry.isVisible(child)) {
                continue;
            }
            // Undoing the shift in finally keeps one child's offset from leaking into the next
            // child or into the caller's graphics when painting throws.
            g.translate(IconEntry.getX(child), IconEntry.getY(child));
            try {
                IconEntry.getIcon(child).paintIcon(c, g, x, y);
            }
            finally {
                g.translate(-IconEntry.getX(child), -IconEntry.getY(child));
            }
        }
    }


    public int getIconWidth() {
        return this.width;
    }


    public int getIconHeight() {
        return this.height;
    }


    public IconEntry addChild() {
        final IconEntry child = new IconEntry(null);
        this.children.add(child);
        return child;
    }
}
