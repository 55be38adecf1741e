package calmelio;

/**
 * Creates the {@link BlockStructure} that finds the changes of two texts.
 */
public final class StructureFactory {

	/**
	 * @param trimmed whether ignoring whitespace ignores only the whitespace at the start and end
	 *                of a line (otherwise all of it)
	 */
	public BlockStructure create(boolean trimmed) {
		// Each call makes a new structure, so none is shared between comparisons.
		return new BlockStructure(trimmed);
	}
}
