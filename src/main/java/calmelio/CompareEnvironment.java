package calmelio;

import java.awt.Font;

/**
 * The parts the compare windows of the application are built from.
 */
public final class CompareEnvironment implements LayoutOptions {
	private final SessionInfo sessionInfo = new SessionInfo();
	private final DiffViewFactory viewFactory = new DiffViewFactory();

	public SessionInfo getSessionInfo() {
		return sessionInfo;
	}

	/**
	 * The layout of the text.
	 */
	public LayoutOptions getFactory() {
		// This object is its own LayoutOptions, with the font of the session info.
		return this;
	}

	public DiffViewFactory getContentFactory() {
		return viewFactory;
	}

	public Font getFont() {
		return sessionInfo.getFont();
	}
}
