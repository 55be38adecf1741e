package calmelio;

import java.awt.Rectangle;

/**
 * A rectangle in screen coordinates.
 */
public class ScreenBounds {
  private final Rectangle bounds;

  public ScreenBounds(Rectangle bounds) {
    // Copied in and out, so callers never share the stored rectangle.
    this.bounds = new Rectangle((Rectangle) Checks.requireNonNull(bounds));
  }

  /** A copy of the bounds. */
  public Rectangle getBounds() {
    return new Rectangle(bounds);
  }
}
