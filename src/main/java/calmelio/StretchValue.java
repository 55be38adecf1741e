package calmelio;

/**
 * How a layout slot takes up extra space: not at all, or sharing it with the other growing slots.
 */
final class StretchValue {

	/**
	 * Weight 0 takes no extra space; growing slots share it in proportion to their weights, here
	 * all 1.
	 */
	public static final StretchValue NONE = new StretchValue("none", 0.0);
	public static final StretchValue GROW = new StretchValue("grow", 1.0);

	private final String name;
	private final double weight;

	/**
	 * The constructor is private, so NONE and GROW are the only instances and can be compared with
	 * ==.
	 */
	private StretchValue(String name, double weight) {
		this.name = name;
		this.weight = weight;
	}

	public double getWeight() {
		return weight;
	}

	public String toString() {
		return name;
	}
}
