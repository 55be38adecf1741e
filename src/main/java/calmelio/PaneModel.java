package calmelio;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * What both panes of a compare view share: the text settings, the font, the colours and the
 * zoom scale; the panes hear when the scale changes.
 */
public final class PaneModel {
	private final TextSettings textSettings;
	private final LayoutOptions layout;
	private final Palette palette;
	private final List listeners = new ArrayList();
	/**
	 * Minimum and maximum both 1 leave no room to zoom until setScaleLimits is called.
	 */
	private double scale = 1;
	private double minScale = 1;
	private double maxScale = 1;

	public PaneModel(TextSettings textSettings, LayoutOptions layout, Palette palette) {
		this.textSettings = (TextSettings) Checks.requireNonNull(textSettings);
		this.layout = (LayoutOptions) Checks.requireNonNull(layout);
		this.palette = (Palette) Checks.requireNonNull(palette);
	}

	public int getTabSize() {
		return textSettings.getTabSize();
	}

	/**
	 * The font at the current scale.
	 */
	public Font getFont() {
		final Font font = layout.getFont();
		// Scales the base size: 12 points at scale 1.5 give 18 points.
		return font.deriveFont((float) (font.getSize2D() * scale));
	}

	public Palette getPalette() {
		return palette;
	}

	public double getScale() {
		return scale;
	}

	public double getMinScale() {
		return minScale;
	}

	public double getMaxScale() {
		return maxScale;
	}

	/**
	 * The scales the panes may zoom to; without limits they don't zoom.
	 */
	public void setScaleLimits(double min, double max) {
		minScale = min;
		maxScale = max;
	}

	public void setScale(double scale) {
		// The scale is stored without checking it against the limits, and listeners are told even
		// when it has not changed.
		this.scale = scale;
		final ChangeEvent event = new ChangeEvent(this);
		// Iterates a copy, so a listener may add listeners while it is told.
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((ChangeListener) it.next()).stateChanged(event);
		}
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}
}
