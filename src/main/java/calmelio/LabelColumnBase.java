/*
 * Column base whose final compare always delegates to compareValues, so subclasses customize only
 * compareValues.
 */
package calmelio;

public abstract class LabelColumnBase extends BaseRenderer {
	protected LabelColumnBase(String name) {
		super(name);
	}

	public final int compare(Object left, Object right, boolean source) {
		return this.compareValues(left, right, source);
	}
}
