package calmelio;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * An image holding cells of equal size that are painted stretched to any size: the corners of a
 * cell (cornerWidth by cornerHeight pixels) keep their size, the edges and the centre between them
 * are stretched.
 */
final class SpriteSheet {

  private final Image image;
  private final int cellWidth;
  private final int cellHeight;
  private final int cornerWidth;
  private final int cornerHeight;

  SpriteSheet(Image image, int cellWidth, int cellHeight, int cornerWidth, int cornerHeight) {
    this.image = image;
    this.cellWidth = cellWidth;
    this.cellHeight = cellHeight;
    this.cornerWidth = cornerWidth;
    this.cornerHeight = cornerHeight;
  }

  /**
   * Paints the cell whose top left corner is at (cellX, cellY) in the sheet into the rectangle
   * (0, 0, width, height).
   */
  void paint(Graphics g, int cellX, int cellY, int width, int height, ImageObserver observer) {
    // Source edges within the cell, e.g. cellWidth 20 and cornerWidth 4 give 0, 4, 16, 20.
    int[] src = {0, cornerWidth, cellWidth - cornerWidth, cellWidth};
    int[] srcY = {0, cornerHeight, cellHeight - cornerHeight, cellHeight};
    // Corners shrink to half the target size, e.g. width 6 with corner 4 gives 0, 3, 3, 6: corners
    // scaled down, no middle.
    int cw = Math.min(cornerWidth, width / 2);
    int ch = Math.min(cornerHeight, height / 2);
    int[] dst = {0, cw, width - cw, width};
    int[] dstY = {0, ch, height - ch, height};
    for (int row = 0; row < 3; row++) {
      for (int col = 0; col < 3; col++) {
        // Skips empty slices, such as that middle or a target of size 0.
        if (dst[col + 1] <= dst[col] || dstY[row + 1] <= dstY[row]) {
          continue;
        }
        g.drawImage(image,
            dst[col], dstY[row], dst[col + 1], dstY[row + 1],
            cellX + src[col], cellY + srcY[row], cellX + src[col + 1], cellY + srcY[row + 1],
            observer);
      }
    }
  }
}
