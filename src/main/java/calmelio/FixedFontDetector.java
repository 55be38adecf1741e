/*
 * Collects the family names of fixed-width fonts. detectFamilies starts four worker threads that
 * share one copy of the font array and one sorted set, waits for them, then returns a copy of the
 * set. isFixedFont decides one font by comparing the advances of a few sample characters.
 */
package calmelio;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.util.Set;
import java.util.TreeSet;

/**
 * Finds the families of the fixed-width fonts, checking the fonts in several worker threads.
 */
public final class FixedFontDetector {
    private static final String SAMPLE = "iWm.1 _";
    private static final int WORKERS = 4;

    private FixedFontDetector() {
    }

    /**
     * The sorted family names of all fixed-width fonts of the local graphics environment.
     */
    public static Set detectFamilies() {
        return detectFamilies(GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts());
    }

    public static Set detectFamilies(Font[] allFonts) {
        // The workers get their own array, so later changes to the caller's array do not reach
        // them.
        final Font[] fonts = (Font[]) allFonts.clone();
        final Set families = new TreeSet();
        final FixedFontDetector2[] workers = new FixedFontDetector2[WORKERS];
        for (int i = 0; i < workers.length; i++) {
            // Each worker gets the shared fonts, the shared result set and its own index from 0 to
            // 3.
            workers[i] = new FixedFontDetector2(fonts, families, i);
            workers[i].start();
        }
        for (int i = 0; i < workers.length; i++) {
            try {
                workers[i].join();
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        // The copy is taken while holding the set's lock.
        synchronized (families) {
            return new TreeSet(families);
        }
    }

    /**
     * Whether all sample characters of the font have the same advance; null is not fixed.
     */
    public static boolean isFixedFont(Font font) {
        if (font == null) {
            return false;
        }
        // Measuring at 12 points makes the check the same whatever size the given font has.
        final Font sized = font.deriveFont(12f);
        // A 1 by 1 image is enough to get a graphics context for font metrics.
        final Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        try {
            final FontMetrics metrics = g.getFontMetrics(sized);
            final int width = metrics.charWidth(SAMPLE.charAt(0));
            // A first character with no positive width counts as not fixed, so fonts that give no
            // usable metrics are left out.
            if (width <= 0) {
                return false;
            }
            for (int i = 1; i < SAMPLE.length(); i++) {
                // For example, if 'i' is 7 pixels wide and 'W' is 11, the font is not fixed.
                if (metrics.charWidth(SAMPLE.charAt(i)) != width) {
                    return false;
                }
            }
            return true;
        } finally {
            // The graphics context is released on every return path.
            g.dispose();
        }
    }
}
