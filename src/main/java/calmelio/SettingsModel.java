package calmelio;

/**
 * The settings of a preferences page of the Edit|Preferences dialog, reached through their holder
 * (outer of {@link PanelController}).
 */
final class SettingsModel {
	private final SettingsHolder holder;

	SettingsModel(SettingsHolder holder) {
		this.holder = (SettingsHolder) Checks.requireNonNull(holder);
	}

	/**
	 * Static accessor for package code; the holder is never null.
	 */
	static SettingsHolder getHolder(SettingsModel model) {
		return model.holder;
	}
}
