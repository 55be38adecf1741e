package calmelio;

import java.awt.Rectangle;

/** Horizontal and vertical bounds of a rectangle.
 */
public final class IntBounds {
    /**
     * The max values are exclusive ends, so width = maxX - minX.
     */
    private final int minX;
    private final int maxX;
    private final int minY;
    private final int maxY;

    /** Creates a pair of bounds.
     */
    private IntBounds(Rectangle r) {
        this.minX = r.x;
        this.maxX = r.x + r.width;
        this.minY = r.y;
        this.maxY = r.y + r.height;
    }

    /** Creates a pair of bounds.
     */
    public IntBounds(int minX, int maxX, int minY, int maxY) {
        // Strict checks: this constructor rejects empty bounds. The Rectangle constructor does not
        // check, so it accepts zero or negative sizes.
        Checks.check(maxX > minX);
        Checks.check(maxY > minY);
        
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }
    
    public IntBounds intersect(IntBounds b) {
        Checks.requireNonNull(b);
        
        int miX = Math.max(minX, b.minX);
        int maX = Math.min(maxX, b.maxX);
        int miY = Math.max(minY, b.minY);
        int maY = Math.min(maxY, b.maxY);
        
        // Bounds that only touch have no area. For example, x 0..10 and 10..20 give null, not an
        // empty object.
        if (miX >= maX || miY >= maY)
            return null;
        
        return new IntBounds(miX, maX, miY, maY);
    }

    /** Returns the area of the intersection of this pair of
     * bounds with the given bounds.
     */
    public int intersectionArea(int locX, int locY, int width, int height) {
        int overlapX = Ranges.overlap(minX, maxX, locX, locX + width);
        int overlapY = Ranges.overlap(minY, maxY, locY, locY + height);
        // If either axis does not overlap, the result is 0. With int arithmetic, overlaps above
        // 46340 on both axes overflow.
        return overlapX * overlapY;
    }

    public Rectangle toRectangle() {
        return new Rectangle(minX, minY, maxX - minX, maxY - minY);
    }

}
