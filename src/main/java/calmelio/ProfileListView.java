package calmelio;

import javax.swing.JComponent;

/**
 * The list of profiles with Add, Copy, Edit and Remove; a profile is entered in the fields of
 * its {@link ProfileEditor} in a dialog.
 */
final class ProfileListView implements Controller, Validatable {
	private final SelectionTracker profiles;
	private final ProfileEditor editor;
	private final DialogDisplayer displayer;
	private final ViewModel errors;
	private JComponent fields;

	ProfileListView(SelectionTracker profiles, ProfileEditor editor, DialogDisplayer displayer, ViewModel errors) {
		this.profiles = (SelectionTracker) Checks.requireNonNull(profiles);
		this.editor = (ProfileEditor) Checks.requireNonNull(editor);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
		this.errors = (ViewModel) Checks.requireNonNull(errors);
	}

	/** The table of the profiles. */
	AncestorComponent createModel() {
		return profiles.getRows();
	}

	JComponent buildView(JComponent table, ComponentRegistry registry) {
		// A new builder on every call. The view it builds uses this controller's profiles,
		// displayer and errors.
		return new PanelBuilder(profiles, this, displayer, errors).build(table, registry);
	}

	public JComponent getComponent() {
		// Built on the first request and reused, so every call returns the same fields.
		if (fields == null) {
			fields = editor.createComponent();
		}
		return fields;
	}

	public void applySettings() {
		editor.reset();
	}

	public void resetSettings() {
		// Clear comes before reset: the fields are emptied for a new profile and then made ready
		// for editing.
		editor.clear();
		editor.reset();
	}

	public void loadSettings(Object profile) {
		editor.applyProfileObject(profile);
	}

	public Object saveSettings(Object profile) throws PrefsException {
		// A null profile asks the editor for a new one; refused input throws ProfileException.
		return editor.fillProfileObject(profile);
	}

	/** Profiles may share a pattern; the first one that matches a file opens it. */
	public void validateSettings(Object profile) {
	}
}
