/*
 * Base for named radio-group options. Applying one sets the writer's reset-sticky flag to the
 * given value.
 */
package calmelio;

abstract class NamedOption implements RadioGroupHolder {
	private final String name;
	
	protected NamedOption(String name) {
		this.name = name;
	}
	
	public final String getName() {
		return name;
	}
	
	public void apply(PrefsWriter writer, boolean value) {
		writer.setResetSticky(value);
	}
}
