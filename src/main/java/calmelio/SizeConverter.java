package calmelio;

/**
 * Converts coordinates into a scaled space of the given width and height.
 */
public interface SizeConverter extends SizeSource {

  /**
   * Maps an x coordinate into the space given by getWidth.
   */
  int scaleX(int x);

  int scaleY(int y);
}
