package calmelio;

/**
 * The encoding settings of a {@link TransportSettings} as handed to the objects created with
 * them.
 */
final class EncodingSettings implements Settings {
	private final TransportSettings provider;

	EncodingSettings(TransportSettings provider) {
		// Kept as given, without a null check.
		this.provider = provider;
	}
}
