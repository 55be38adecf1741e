package calmelio;

import java.awt.Dimension;

/**
 * Tells the size needed to display the widest value of a combo box.
 */
interface DisplaySizeProvider {

  /**
   * Width and height that fit the widest value.
   */
  Dimension getDisplaySize();
}
