/*
 * Shared RGB filter that pulls every color toward a light gray level and lowers its alpha to five
 * ninths.
 */
package calmelio;

import java.awt.image.ImageFilter;
import java.awt.image.RGBImageFilter;

class GrayImageFilter extends RGBImageFilter {
  private static final ImageFilter INSTANCE = new GrayImageFilter();

  public static ImageFilter getInstance() {
    return INSTANCE;
  }

  private GrayImageFilter() {
    canFilterIndexColorModel = true;
  }

  public int filterRGB(int x, int y, int rgb) {
    int a = (rgb >> 24) & 0xFF;
    int r = (rgb >> 16) & 0xFF;
    int g = (rgb >>  8) & 0xFF;
    int b = (rgb >>  0) & 0xFF;
    // For white (255 on each channel) the weighted sum is 255, divided by 3 gives 85, and 255 -
    // 170 * 40 / 100 gives a gray of 187. For black the gray is 255 - 102 = 153.
    int gray = MathUtil.clamp(0, 255 - (255 - (int) ((0.30 * r + 0.59 * g + 0.11 * b) / 3)) * 40 / 100, 255);
    a = MathUtil.clamp(0, a * 5 / 9, 255);
    // Each channel is averaged with the gray, so white becomes 221 on each channel, and its alpha
    // 255 becomes 141.
    return a << 24 | average(r, gray) << 16 | average(g, gray) << 8 | average(b, gray);
  }

  private int average(int c, int gray) {
    return (c + gray) / 2;
  }
}
