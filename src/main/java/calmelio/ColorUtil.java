package calmelio;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;

/**
 * Colour arithmetic and line drawing for borders, icons and UI delegates.
 */
public final class ColorUtil {

	private ColorUtil() {
	}

	/** The same colour with the given alpha (0 to 255). */
	public static Color withAlpha(Color color, int alpha) {
		return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
	}

	/**
	 * Multiplies saturation and brightness (in HSB) by the given factors, keeping the results in
	 * range.
	 */
	public static Color adjust(Color color, double saturationFactor, double brightnessFactor) {
		final float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
		// Results are only capped at 1.0, so the factors must not be negative.
		final float saturation = (float) Math.min(1.0, hsb[1] * saturationFactor);
		final float brightness = (float) Math.min(1.0, hsb[2] * brightnessFactor);
		// HSBtoRGB drops the alpha of the input, so the result is always opaque.
		return new Color(Color.HSBtoRGB(hsb[0], saturation, brightness));
	}

	/**
	 * Mixes two colours; ratio is the share of the first one (0 to 1).
	 */
	public static Color blend(Color first, Color second, double ratio) {
		// Example: ratio 0.25 with red 200 and 100 gives 0.25 * 200 + 0.75 * 100 = 125. Alpha is
		// blended the same way.
		final double rest = 1.0 - ratio;
		return new Color((int) Math.round(first.getRed() * ratio + second.getRed() * rest),
				(int) Math.round(first.getGreen() * ratio + second.getGreen() * rest),
				(int) Math.round(first.getBlue() * ratio + second.getBlue() * rest),
				(int) Math.round(first.getAlpha() * ratio + second.getAlpha() * rest));
	}

	/**
	 * A darker shade of the colour; level 0 is the lightest shade, each further level is darker.
	 */
	public static Color shade(Color base, int level) {
		// Level 0 gives 90% of the brightness, level 1 gives 81%, and level 2 about 73%.
		return adjust(base, 1.0, Math.pow(0.9, level + 1));
	}

	/** A grey of the given brightness (0 black to 1 white). */
	public static Color shade(float brightness) {
		// Values outside 0 to 1 make Color throw IllegalArgumentException.
		return new Color(brightness, brightness, brightness);
	}

	/**
	 * A vertical gradient centred on (x, y), running from y - size to y + size.
	 */
	public static GradientPaint createGradientPaint(int x, int y, int size, Color top, Color bottom, boolean cyclic) {
		// Example: y 10 and size 4 run from top at y 6 to bottom at y 14; cyclic repeats the
		// gradient beyond that range.
		return new GradientPaint(x, y - size, top, x, y + size, bottom, cyclic);
	}

	/** Draws a horizontal line of the given length starting at (x, y). */
	public static void drawHorizontalLine(Graphics g, int x, int y, int length) {
		if (length > 0) {
			// drawLine paints both end points, so the end is x + length - 1; length 3 at x 5
			// covers 5 to 7. A zero or negative length draws nothing.
			g.drawLine(x, y, x + length - 1, y);
		}
	}

	/** Draws a vertical line of the given length starting at (x, y). */
	public static void drawVerticalLine(Graphics g, int x, int y, int length) {
		if (length > 0) {
			g.drawLine(x, y, x, y + length - 1);
		}
	}
}
