package calmelio;

/**
 * A vector shape drawn into an icon through an {@link IconPainter}.
 */
interface IconShape {

  /**
   * Shapes draw with double coordinates through the painter, not on the Graphics2D directly.
   */
  void paint(IconPainter painter);
}
