package calmelio;

/**
 * Where a component goes in the button row of a message dialog: leading components on the left,
 * buttons on the right in the order first, second, third.
 */
public final class ButtonPosition {
	/**
	 * The order is an index into ButtonCustomizer's four lists, so it must stay within 0 to 3.
	 */
	public static final ButtonPosition LEADING = new ButtonPosition(0);
	public static final ButtonPosition FIRST = new ButtonPosition(1);
	public static final ButtonPosition SECOND = new ButtonPosition(2);
	public static final ButtonPosition THIRD = new ButtonPosition(3);

	private final int order;

	private ButtonPosition(int order) {
		this.order = order;
	}

	int getOrder() {
		return order;
	}
}
