package calmelio;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Whether the current look and feel is the one the program's UI delegates are made for (Metal).
 */
final class LookAndFeelSupport {
	private LookAndFeelSupport() {
	}

	static boolean isSupported() {
		// True for Metal and also for any subclass of it, since instanceof matches subclasses.
		return UIManager.getLookAndFeel() instanceof MetalLookAndFeel;
	}
}
