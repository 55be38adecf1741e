package calmelio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The scrolled log graph with its zoom level: each step zooms by a quarter, from step
 * {@link #MIN} to {@link #MAX}. End moves to the newest revision of the current branch, Ctrl+End
 * to that of the main trunk; the graph can be saved as an image.
 */
final class Spinner extends JScrollPane {
	/**
	 * Scale is 1.25 to the power of the step, e.g. step 2 gives 1.5625, step 6 about 3.81 and step
	 * -6 about 0.26.
	 */
	public static final int MIN = -6;
	public static final int MAX = 6;
	private static final double STEP = 1.25;

	private final LogGraphView view;
	private int value;

	Spinner(LogGraphView view) {
		super(view);
		this.view = view;
		getViewport().setBackground(Color.white);
		MainTrunkEndAction.install(this);
		MoveEndAction.install(this);
	}

	/** The graph, which the navigation moves in. */
	public LogGraphView getTarget() {
		return view;
	}

	/** The zoom step; 0 shows the graph at its size. */
	public int getValue() {
		return value;
	}

	/**
	 * Zooms to the step (kept between {@link #MIN} and {@link #MAX}), keeping the point of the
	 * graph at the point of the viewport.
	 *
	 * @param anchor the point of the graph at scale 1; null for the one in the viewport's centre
	 * @param at the point of the viewport; null for its centre
	 */
	public void setValue(int value, Point anchor, Point at) {
		Rectangle visible = getViewport().getViewRect();
		if (at == null) {
			// In viewport coordinates, relative to the visible rectangle.
			at = new Point(visible.width / 2, visible.height / 2);
		}
		if (anchor == null) {
			double scale = view.getScale();
			// Uses the scale still in effect, so this must run before setScale; the result is in
			// graph coordinates at scale 1.
			anchor = new Point((int) ((visible.x + at.x) / scale), (int) ((visible.y + at.y) / scale));
		}
		// Out-of-range steps are clamped, not rejected.
		this.value = Math.max(MIN, Math.min(MAX, value));
		double scale = Math.pow(STEP, this.value);
		view.setScale(scale);
		// The viewport is laid out for the new scale before the new position is set.
		getViewport().doLayout();
		Dimension size = view.getPreferredSize();
		// Puts the anchor under the viewport point, e.g. anchor.x 100 at scale 1.5625 is 156,
		// minus at.x 40 gives 116; never below 0 or past the right edge.
		int x = Math.max(0, Math.min((int) (anchor.x * scale) - at.x, size.width - visible.width));
		int y = Math.max(0, Math.min((int) (anchor.y * scale) - at.y, size.height - visible.height));
		getViewport().setViewPosition(new Point(x, y));
	}

	public MenuAction createZoomInAction() {
		return SpinnerAction.increment(this);
	}

	public MenuAction createZoomOutAction() {
		return SpinnerAction.decrement(this);
	}

	/**
	 * Saves the graph at scale 1 as a PNG file that the user chooses.
	 */
	public MenuAction createExportImageAction(final DialogDisplayer displayer) {
		return new MenuAction() {
			public void perform() {
				JFileChooser chooser = new JFileChooser();
				chooser.setFileFilter(new FileNameExtensionFilter("PNG Images (*.png)", new String[] {"png"}));
				if (!Dialogs.confirmFileChoice(chooser, "Export as Image", displayer)) {
					return;
				}
				File file = chooser.getSelectedFile();
				// Appends .png unless the name already ends with it, in any case.
				if (!file.getName().toLowerCase().endsWith(".png")) {
					file = new File(file.getPath() + ".png");
				}
				try {
					writeImage(file);
				} catch (IOException e) {
					// Failures are shown in a dialog, not thrown out of the action.
					Dialogs.showError(null, "Export as Image", e.getMessage(), displayer);
				}
			}
		};
	}

	/** Writes the graph at scale 1 as a PNG image. */
	void writeImage(File file) throws IOException {
		Dimension size = view.getGraphSize();
		// At least 1 by 1, as BufferedImage rejects a zero width or height.
		BufferedImage image = new BufferedImage(Math.max(1, size.width), Math.max(1, size.height),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.white);
		// A new RGB image starts black, so the background is filled white first.
		g.fillRect(0, 0, size.width, size.height);
		view.paintGraph(g);
		g.dispose();
		// ImageIO.write returns false when no writer is found; turned into an IOException so the
		// user sees it.
		if (!ImageIO.write(image, "png", file)) {
			throw new IOException("Can't write " + file);
		}
	}
}
