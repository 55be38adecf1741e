package calmelio;

import java.awt.GraphicsEnvironment;

/**
 * Facts about the environment the program runs in.
 */
public final class Environment {

	private Environment() {
	}

	/**
	 * Whether windows can be shown (false without a display, for example on a headless server).
	 */
	public static boolean isGuiAvailable() {
		return !GraphicsEnvironment.isHeadless();
	}
}
