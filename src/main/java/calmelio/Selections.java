package calmelio;

/**
 * The selection of a {@link ChangesetView}.
 */
final class Selections {
	private Selections() {
	}

	/**
	 * The entry selected in the view as the event tells it, or <b>null</b>.
	 */
	static Object getSelectedEntry(ChangesetView view, ChangesetEvent event) {
		return event.getSelectedEntry();
	}
}
