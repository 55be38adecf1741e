package calmelio;

/**
 * The element names of the external tool settings kept in the global settings file: the conflict
 * solver and the external programs (editors, directory opener).
 */
public final class ToolSettings {

	private ToolSettings() {
	}

	public static Mapping createMapping() {
		MappingRegistry registry = new MappingRegistry();
		// Only the conflict solver descriptor is registered here.
		registry.addAll(ConflictSolverSettings.createDescriptor());
		return registry;
	}
}
