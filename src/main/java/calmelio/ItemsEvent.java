package calmelio;

/**
 * The items a list view is to show.
 */
final class ItemsEvent {
	private final ObservableList items;

	ItemsEvent(ObservableList items) {
		// An event always carries a list; null is refused here.
		this.items = (ObservableList) Checks.requireNonNull(items);
	}

	ObservableList getItems() {
		return items;
	}
}
