package calmelio;

/**
 * Texts of the project settings page of the project wizard.
 */
final class ProjectTexts {

	private ProjectTexts() {
	}

	static String getSettingsPageTitle() {
		return "Project Settings";
	}

	static String getNameLabel() {
		return "Project name:";
	}

	static String getNameRequiredMessage() {
		// The message for a missing project name on the settings page.
		return "Please enter the name of the project.";
	}
}
