package calmelio;

/**
 * An entry at the head of a {@link KeyNavigableList} that acts on the list's selected item; it
 * is told when the selection changes.
 */
public interface NavigationEntry {
	/** Recomputes the enabled state for the new selection. */
	void update();
}
