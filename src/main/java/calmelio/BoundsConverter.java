package calmelio;

/**
 * Creates the {@link StoredBounds} for a "Bounds" element of the settings file.
 */
final class BoundsConverter implements ContentFactory {

	public Content create() {
		// A new instance for each element, so elements share no state.
		return new StoredBounds();
	}
}
