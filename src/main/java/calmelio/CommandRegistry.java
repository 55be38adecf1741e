package calmelio;

/**
 * The element names of external program settings.
 */
public final class CommandRegistry {

	/**
	 * Holds a static factory only and is never instantiated.
	 */
	private CommandRegistry() {
	}

	public static Mapping getRegistry() {
		MappingRegistry registry = new MappingRegistry();
		// FileStarter is the only element name registered, with its own converter.
		registry.register("FileStarter", FileStarter.class, new FileStarterConverter());
		return registry;
	}
}
