package calmelio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Loading of images, and small helpers for components.
 */
public final class SwingUtil {

	private static final int PLACEHOLDER_SIZE = 16;

	private SwingUtil() {
	}

	/**
	 * Loads the image resource at the given class path. The application ships without image
	 * files, so a missing resource gives a plain generated image of icon size instead.
	 */
	public static ImageIcon imageFromPath(String path) {
		final URL url = SwingUtil.class.getResource(path);
		if (url != null) {
			return new ImageIcon(url);
		}
		// ARGB, so whatever the placeholder does not paint stays transparent.
		final BufferedImage image = new BufferedImage(PLACEHOLDER_SIZE, PLACEHOLDER_SIZE, BufferedImage.TYPE_INT_ARGB);
		final Graphics g = image.createGraphics();
		try {
			new PaintedIcon("", new Color(128, 128, 160), PLACEHOLDER_SIZE).paintIcon(null, g, 0, 0);
		} finally {
			// The context is disposed in finally, so it is released even when painting throws.
			g.dispose();
		}
		// The path becomes the icon's description, so placeholders for different paths can still
		// be told apart.
		return new ImageIcon(image, path);
	}

	/**
	 * Gives the component the size until it is laid out.
	 */
	public static void sizeTo(Component component, Dimension size) {
		// A later layout can replace this size.
		component.setSize(size);
	}

	/**
	 * The window the component is shown in, or null.
	 */
	public static Window windowOf(Component component) {
		return SwingUtilities.getWindowAncestor(component);
	}

	/**
	 * Binds the key to the action while the focus is in the component or one of its children.
	 */
	public static void install(JComponent component, Action action, KeyStroke key, String name) {
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT also fires while a child has the focus; the name
		// links the input map entry to the action.
		component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(key, name);
		component.getActionMap().put(name, action);
	}
}
