package calmelio;

import javax.swing.text.View;

/**
 * No gutter (no width and no tooltips), and no breaking of long lines.
 */
public final class EmptyRenderer implements Renderer, WrapMode {

	/**
	 * Shared instance; the class holds no state, so one instance serves every use.
	 */
	public static final EmptyRenderer INSTANCE = new EmptyRenderer();

	private EmptyRenderer() {
	}

	public int getOffset(View view) {
		return 0;
	}

	public String getToolTip(Object line) {
		return null;
	}

	public boolean isWrapping() {
		return false;
	}
}
