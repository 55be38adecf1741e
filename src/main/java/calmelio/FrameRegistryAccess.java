package calmelio;

/**
 * Parameter type that marks the constructors only {@link FrameRegistry} may call; no instance
 * exists, callers pass <b>null</b>.
 */
final class FrameRegistryAccess {
	/**
	 * Private so no instance can exist; null is the only value.
	 */
	private FrameRegistryAccess() {
	}
}
