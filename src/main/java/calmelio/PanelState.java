package calmelio;

/**
 * What a {@link ContextPanel} shows: a title and a text.
 */
public final class PanelState {
	private final String title;
	private final String text;

	/**
	 * Both values are stored as given; null is allowed.
	 */
	public PanelState(String title, String text) {
		this.title = title;
		this.text = text;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}
}
