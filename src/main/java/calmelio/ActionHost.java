package calmelio;

/**
 * A list component that hosts actions working on its selected item.
 */
public interface ActionHost {
	/**
	 * Adds an action whose enabled state follows the host's selection.
	 */
	void addAction(MenuAction action);

	/** The selected item, or <b>null</b>. */
	Object getSelectedItem();

	/** The list component. */
	AncestorComponent getComponent();
}
