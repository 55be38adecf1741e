/*
 * Opens a dialog on the store's current CompareSettings through a CompareInputForm. When the
 * dialog is confirmed, it stores those settings and calls the window's callback so the window
 * compares again with them.
 */
package calmelio;

import javax.swing.JComponent;

/**
 * Asks for the compare options of a window (ignore whitespace and case changes, trim lines) and
 * compares again with them.
 */
public final class CompareOptionsAction extends MenuAction {
	private final ToggleCallback changed;
	private final SettingsStore store;
	private final DialogDisplayer displayer;

	public static MenuAction create(ToggleCallback changed, SettingsStore store, DialogDisplayer displayer) {
		return new CompareOptionsAction(changed, store, displayer);
	}

	private CompareOptionsAction(ToggleCallback changed, SettingsStore store, DialogDisplayer displayer) {
		this.changed = (ToggleCallback) Checks.requireNonNull(changed);
		this.store = (SettingsStore) Checks.requireNonNull(store);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
	}

	public void perform() {
		final CompareSettings settings = (CompareSettings) store.getSettings();
		final CompareInputForm form = new CompareInputForm(settings);
		form.setup(ComponentRegistry.create());
		final DialogRequest dialog = new DialogRequest() {
			public JComponent getComponent() {
				return form.getComponent();
			}
		};
		dialog.setTitle("Compare Options");
		if (!Dialogs.answeredYes(dialog, displayer)) {
			return;
		}
		// getModel copies the check boxes into the same settings object the form was built with,
		// so its return value is not needed; cancelling leaves that object unchanged.
		form.getModel();
		store.setSettings(settings, true);
		changed.toggled();
	}
}
