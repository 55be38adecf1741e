package calmelio;

/**
 * Creates the {@link WindowBounds} for a "WindowBounds" element of the settings file.
 */
final class WindowBoundsConverter implements ContentFactory {

	public Content create() {
		// Each element gets a new object with no bounds and the NORMAL state.
		return new WindowBounds();
	}
}
