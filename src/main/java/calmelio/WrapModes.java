package calmelio;

/**
 * The ways of breaking long lines; {@link EmptyRenderer#INSTANCE} stands for no breaking.
 */
public final class WrapModes {
	/** Long lines are broken at the view's width. */
	public static final WrapMode WRAP = new WrapMode() {
		public boolean isWrapping() {
			return true;
		}
	};

	/**
	 * Holds constants only and is never instantiated.
	 */
	private WrapModes() {
	}
}
