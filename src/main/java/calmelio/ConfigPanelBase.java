package calmelio;

import javax.swing.JComponent;

/**
 * A settings dialog editing one settings item: {@link #reloadFrom} shows the item in the panel,
 * confirming the dialog stores the panel's values back into the item.
 */
abstract class ConfigPanelBase extends BaseDialog {
	/**
	 * Null until reloadFrom is called. Until then, checkInput stores nothing.
	 */
	private Content item;

	protected ConfigPanelBase(ContextRef context) {
		super(new DialogOwner(context.getDisplayer()));
	}

	/**
	 * Builds the panel's content shown between the heading and the buttons.
	 */
	protected abstract JComponent createContentPane();

	/**
	 * Shows the item's values in the panel.
	 */
	protected abstract void loadItem(Content content);

	/**
	 * Stores the panel's values into the item.
	 *
	 * @throws PrefsException if an input is not valid
	 */
	protected abstract void saveItem(Content content) throws PrefsException;

	protected JComponent createComponent() {
		return createContentPane();
	}

	/**
	 * Builds the dialog's components; called at the end of the subclass constructor.
	 */
	protected void build() {
		initComponents();
	}

	/**
	 * Clears the panel before an item is shown.
	 */
	protected void onReset() {
		item = null;
	}

	/**
	 * Shows the item, registered in the mapping, in the panel; it is changed when the dialog is
	 * confirmed.
	 */
	public void reloadFrom(Content content, Mapping mapping) {
		// Called first, because onReset clears the item, which is set right after.
		onReset();
		item = (Content) Checks.requireNonNull(content);
		loadItem(content);
	}

	protected void checkInput() throws PrefsException {
		if (item != null) {
			// The values are stored while the input is checked, so a PrefsException from saveItem
			// reports invalid input.
			saveItem(item);
		}
	}
}
