package calmelio;

/**
 * An item of a {@link FocusCycle}: the component that can take the focus.
 */
public interface FocusableItem {
	/**
	 * The component the cycle moves the focus to for this item.
	 */
	FocusComponent getComponent();
}
