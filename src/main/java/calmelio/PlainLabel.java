package calmelio;

import java.awt.Rectangle;

import javax.swing.JLabel;

/**
 * A label used as a renderer stamp: it is only painted, so validation and repaint requests do
 * nothing.
 */
public class PlainLabel extends JLabel {

	public PlainLabel() {
		super();
	}

	/**
	 * A stamp is only painted, so skipping layout and repaint requests saves work on each render.
	 */
	public void validate() {
	}

	public void invalidate() {
	}

	public void revalidate() {
	}

	public void repaint(long tm, int x, int y, int width, int height) {
	}

	public void repaint(Rectangle r) {
	}
}
