/*
 * Wraps a Graphics2D so drawing code can change its attributes and later undo those changes with
 * restoreState. Every call is passed to the delegate; only the setters for background, composite,
 * paint, rendering hints, stroke, transform, color and font first copy the delegate's current
 * value into a saved field while that field is still null. restoreState writes each saved value
 * back and clears the field, so one wrapper can go through any number of change-and-restore
 * cycles. Anything changed through other methods, or through a Graphics from create, stays as it
 * is after restoreState.
 */
package calmelio;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

// Delegating Graphics2D that remembers the first value of each changed property,
// so that restoreState() can put the delegate back the way it was.
public class StateSavingGraphics2D extends Graphics2D {
	/**
	 * Every call goes to this delegate; apart from the saved values, the wrapper keeps no drawing
	 * state of its own.
	 */
	private final Graphics2D delegate;
	private Stroke savedStroke;
	/**
	 * Maps each hint key to the value it had before its first change in the current cycle; it is
	 * created on the first hint change and set back to null by restoreState.
	 */
	private Map savedRenderingHints;

	/**
	 * Each saved field is null until its setter first runs in a cycle, and null also means nothing
	 * to restore; if the delegate's value was itself null, a later setter call saves again.
	 */
	private Color savedColor;
	private AffineTransform savedTransform;
	private Paint savedPaint;
	private Composite savedComposite;
	private Color savedBackground;
	private Font savedFont;

	public StateSavingGraphics2D(Graphics2D delegate) {
		this.delegate = delegate;
	}

	/**
	 * Hints merged here are not saved, so restoreState resets their keys only if setRenderingHint
	 * or setRenderingHints saved them earlier in the same cycle.
	 */
	public void addRenderingHints(Map hints) {
		delegate.addRenderingHints(hints);
	}

	public void clip(Shape shape) {
		delegate.clip(shape);
	}

	public void draw(Shape shape) {
		delegate.draw(shape);
	}

	public void drawGlyphVector(GlyphVector glyphs, float x, float y) {
		delegate.drawGlyphVector(glyphs, x, y);
	}

	public void drawImage(BufferedImage image, BufferedImageOp op, int x, int y) {
		delegate.drawImage(image, op, x, y);
	}

	public boolean drawImage(Image image, AffineTransform transform, ImageObserver observer) {
		return delegate.drawImage(image, transform, observer);
	}

	public void drawRenderableImage(RenderableImage image, AffineTransform transform) {
		delegate.drawRenderableImage(image, transform);
	}

	public void drawRenderedImage(RenderedImage image, AffineTransform transform) {
		delegate.drawRenderedImage(image, transform);
	}

	public void drawString(AttributedCharacterIterator iterator, float x, float y) {
		delegate.drawString(iterator, x, y);
	}

	public void drawString(AttributedCharacterIterator iterator, int x, int y) {
		delegate.drawString(iterator, x, y);
	}

	public void drawString(String text, float x, float y) {
		delegate.drawString(text, x, y);
	}

	public void drawString(String text, int x, int y) {
		delegate.drawString(text, x, y);
	}

	public void fill(Shape shape) {
		delegate.fill(shape);
	}

	/**
	 * The getters read the delegate directly, so after a setter they return the new value, not the
	 * saved one.
	 */
	@Override
	public Color getBackground() {
		return delegate.getBackground();
	}

	@Override
	public Composite getComposite() {
		return delegate.getComposite();
	}

	@Override
	public GraphicsConfiguration getDeviceConfiguration() {
		return delegate.getDeviceConfiguration();
	}

	@Override
	public FontRenderContext getFontRenderContext() {
		return delegate.getFontRenderContext();
	}

	@Override
	public Paint getPaint() {
		return delegate.getPaint();
	}

	@Override
	public Object getRenderingHint(RenderingHints.Key hintKey) {
		return delegate.getRenderingHint(hintKey);
	}

	@Override
	public RenderingHints getRenderingHints() {
		return delegate.getRenderingHints();
	}

	@Override
	public Stroke getStroke() {
		return delegate.getStroke();
	}

	@Override
	public AffineTransform getTransform() {
		return delegate.getTransform();
	}

	@Override
	public boolean hit(Rectangle rect, Shape shape, boolean onStroke) {
		return delegate.hit(rect, shape, onStroke);
	}

	/**
	 * rotate, scale, shear, transform and translate change the delegate's transform without saving
	 * it; restoreState undoes them only when setTransform saved a transform earlier in the cycle,
	 * and then it also drops everything applied after that.
	 */
	public void rotate(double theta) {
		delegate.rotate(theta);
	}

	public void rotate(double theta, double x, double y) {
		delegate.rotate(theta, x, y);
	}

	public void scale(double sx, double sy) {
		delegate.scale(sx, sy);
	}

	/**
	 * Only the first call in a cycle saves: with a white background, setBackground(red) and then
	 * setBackground(blue) keep white saved, and restoreState brings back white.
	 */
	public void setBackground(Color color) {
		if (savedBackground == null) {
			savedBackground = delegate.getBackground();
		}
		delegate.setBackground(color);
	}

	public void setComposite(Composite composite) {
		if (savedComposite == null) {
			savedComposite = delegate.getComposite();
		}
		delegate.setComposite(composite);
	}

	/**
	 * getPaint here is this wrapper's getter, which reads the delegate, so the saved value equals
	 * the delegate's current paint.
	 */
	public void setPaint(Paint paint) {
		if (savedPaint == null) {
			savedPaint = getPaint();
		}
		delegate.setPaint(paint);
	}

	/**
	 * Example: with antialiasing off, setRenderingHint(antialiasing, on) saves off; a second call
	 * with another value leaves off saved, and restoreState sets antialiasing back to off.
	 */
	public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
		if (savedRenderingHints == null) {
			savedRenderingHints = new HashMap();
		}

		// A key already saved keeps its first value; a key whose original value was null is read
		// again on each call.
		if (savedRenderingHints.get(hintKey) == null) {
			savedRenderingHints.put(hintKey, getRenderingHint(hintKey));
		}

		delegate.setRenderingHint(hintKey, hintValue);
	}

	public void setRenderingHints(Map hints) {
		if (savedRenderingHints == null) {
			savedRenderingHints = new HashMap();
		}

		// The saved values come from the delegate before the new hints are applied, so
		// restoreState() sets these keys back to their old values.
		Iterator it = _Iterable.iterator(hints.keySet());
		while (it.hasNext()) {
			RenderingHints.Key key = (RenderingHints.Key)it.next();
			if (savedRenderingHints.get(key) == null) {
				savedRenderingHints.put(key, getRenderingHint(key));
			}
		}

		delegate.setRenderingHints(hints);
	}

	public void setStroke(Stroke stroke) {
		if (savedStroke == null) {
			savedStroke = getStroke();
		}
		delegate.setStroke(stroke);
	}

	/**
	 * The saved transform is the one in place before the first setTransform of the cycle,
	 * including any translate or rotate applied before it.
	 */
	public void setTransform(AffineTransform transform) {
		if (savedTransform == null) {
			savedTransform = getTransform();
		}
		delegate.setTransform(transform);
	}

	public void shear(double shx, double shy) {
		delegate.shear(shx, shy);
	}

	public void transform(AffineTransform transform) {
		delegate.transform(transform);
	}

	public void translate(double tx, double ty) {
		delegate.translate(tx, ty);
	}

	public void translate(int x, int y) {
		delegate.translate(x, y);
	}

	public void clearRect(int x, int y, int width, int height) {
		delegate.clearRect(x, y, width, height);
	}

	public void clipRect(int x, int y, int width, int height) {
		delegate.clipRect(x, y, width, height);
	}

	public void copyArea(int x, int y, int width, int height, int dx, int dy) {
		delegate.copyArea(x, y, width, height, dx, dy);
	}

	/**
	 * The returned Graphics is the delegate's own copy and is not wrapped, so changes made on it
	 * are neither saved nor restored.
	 */
	public Graphics create() {
		return delegate.create();
	}

	/**
	 * Disposing goes straight to the delegate and leaves the saved fields as they are.
	 */
	public void dispose() {
		delegate.dispose();
	}

	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		delegate.drawArc(x, y, width, height, startAngle, arcAngle);
	}

	public boolean drawImage(Image image, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) {
		return delegate.drawImage(image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
	}

	public boolean drawImage(Image image, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer) {
		return delegate.drawImage(image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bgcolor, observer);
	}

	public boolean drawImage(Image image, int x, int y, Color bgcolor, ImageObserver observer) {
		return delegate.drawImage(image, x, y, bgcolor, observer);
	}

	public boolean drawImage(Image image, int x, int y, ImageObserver observer) {
		return delegate.drawImage(image, x, y, observer);
	}

	public boolean drawImage(Image image, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
		return delegate.drawImage(image, x, y, width, height, bgcolor, observer);
	}

	public boolean drawImage(Image image, int x, int y, int width, int height, ImageObserver observer) {
		return delegate.drawImage(image, x, y, width, height, observer);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		delegate.drawLine(x1, y1, x2, y2);
	}

	public void drawOval(int x, int y, int width, int height) {
		delegate.drawOval(x, y, width, height);
	}

	public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		delegate.drawPolygon(xPoints, yPoints, nPoints);
	}

	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
		delegate.drawPolyline(xPoints, yPoints, nPoints);
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		delegate.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		delegate.fillArc(x, y, width, height, startAngle, arcAngle);
	}

	public void fillOval(int x, int y, int width, int height) {
		delegate.fillOval(x, y, width, height);
	}

	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		delegate.fillPolygon(xPoints, yPoints, nPoints);
	}

	public void fillRect(int x, int y, int width, int height) {
		delegate.fillRect(x, y, width, height);
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		delegate.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public Shape getClip() {
		return delegate.getClip();
	}

	public Rectangle getClipBounds() {
		return delegate.getClipBounds();
	}

	public Color getColor() {
		return delegate.getColor();
	}

	public Font getFont() {
		return delegate.getFont();
	}

	public FontMetrics getFontMetrics(Font font) {
		return delegate.getFontMetrics(font);
	}

	/**
	 * Clip changes through setClip, clip or clipRect are not saved and remain after restoreState.
	 */
	public void setClip(Shape clip) {
		delegate.setClip(clip);
	}

	public void setClip(int x, int y, int width, int height) {
		delegate.setClip(x, y, width, height);
	}

	/**
	 * In Graphics2D setColor also sets the paint, so a color change here alters getPaint too,
	 * while only the color is saved.
	 */
	public void setColor(Color color) {
		if (savedColor == null) {
			savedColor = delegate.getColor();
		}
		delegate.setColor(color);
	}


	public void setFont(Font font) {
		if (savedFont == null) {
			savedFont = delegate.getFont();
		}
		delegate.setFont(font);
	}

	/**
	 * Switches between paint mode and XOR mode are not saved either.
	 */
	public void setPaintMode() {
		delegate.setPaintMode();
	}

	public void setXORMode(Color color) {
		delegate.setXORMode(color);
	}

	public void draw3DRect(int x, int y, int width, int height, boolean raised) {
		delegate.draw3DRect(x, y, width, height, raised);
	}

	public void fill3DRect(int x, int y, int width, int height, boolean raised) {
		delegate.fill3DRect(x, y, width, height, raised);
	}

	public Graphics create(int x, int y, int width, int height) {
		return delegate.create(x, y, width, height);
	}

	public void drawBytes(byte[] data, int offset, int length, int x, int y) {
		delegate.drawBytes(data, offset, length, x, y);
	}

	public void drawChars(char[] data, int offset, int length, int x, int y) {
		delegate.drawChars(data, offset, length, x, y);
	}

	public void drawPolygon(Polygon polygon) {
		delegate.drawPolygon(polygon);
	}

	public void drawRect(int x, int y, int width, int height) {
		delegate.drawRect(x, y, width, height);
	}

	public void fillPolygon(Polygon polygon) {
		delegate.fillPolygon(polygon);
	}

	public void finalize() {
		delegate.finalize();
	}

	public Rectangle getClipBounds(Rectangle rect) {
		return delegate.getClipBounds(rect);
	}

	public Rectangle getClipRect() {
		return delegate.getClipRect();
	}

	public FontMetrics getFontMetrics() {
		return delegate.getFontMetrics();
	}

	public boolean hitClip(int x, int y, int width, int height) {
		return delegate.hitClip(x, y, width, height);
	}

	public String toString() {
		return delegate.toString();
	}

	/**
	 * Restores rendering hints first and font last, each only if something was saved, then clears
	 * it, so a second call with no setter in between does nothing. Paint is restored after color,
	 * so where both were saved, the paint written last is what the delegate keeps.
	 */
	public void restoreState() {
		if (savedRenderingHints != null) {
			Iterator it = savedRenderingHints.keySet().iterator();
			while (it.hasNext()) {
				RenderingHints.Key key = (RenderingHints.Key)it.next();
				delegate.setRenderingHint(key, savedRenderingHints.get(key));
			}
			// Dropping the map means the next hint change starts a fresh map and saves the values
			// current at that time.
			savedRenderingHints = null;
		}


		if (savedStroke != null) {
			delegate.setStroke(savedStroke);
			savedStroke = null;
		}

		if (savedColor != null) {
			delegate.setColor(savedColor);
			savedColor = null;
		}

		if (savedTransform != null) {
			delegate.setTransform(savedTransform);
			savedTransform = null;
		}

		if (savedPaint != null) {
			delegate.setPaint(savedPaint);
			savedPaint = null;
		}

		if (savedComposite != null) {
			delegate.setComposite(savedComposite);
			savedComposite = null;
		}

		if (savedBackground != null) {
			delegate.setBackground(savedBackground);
			savedBackground = null;
		}

		if (savedFont != null) {
			delegate.setFont(savedFont);
			savedFont = null;
		}
	}
}
