package calmelio;

/**
 * Something with a width and a height in pixels.
 */
public interface SizeSource {

  /**
   * Width in pixels; getHeight is likewise in pixels.
   */
  int getWidth();

  int getHeight();
}
