package calmelio;

import javax.swing.JComponent;

/**
 * A page of the Preferences dialog: it shows the stored settings and stores what the user
 * entered.
 */
interface PreferencesPage {
	/** Registers the page's components; called once before {@link #getComponent()}. */
	void init(ComponentRegistry registry);

	/**
	 * The component that shows the page; it is only asked for after init has registered the page's
	 * components.
	 */
	JComponent getComponent();

	/** Shows the stored settings. */
	void updateView();

	/**
	 * Stores the entered values.
	 *
	 * @throws PrefsException if a value is refused; nothing of the page is stored then
	 */
	void commit() throws PrefsException;

	/**
	 * Tells the page that the settings it works on were replaced.
	 *
	 * @param prevChanged whether they changed since the page last looked
	 */
	void update(boolean prevChanged);

	/** Whether the page shows values that differ from the stored ones. */
	boolean isModified();
}
