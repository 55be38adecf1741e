package calmelio;

import java.util.Set;

/**
 * Describes the placeholders ({@link SettingKey}) a command line may use.
 */
final class ParameterTexts {
	private ParameterTexts() {
	}

	/**
	 * The whole message comes from CommandMessages for the given placeholders.
	 */
	static String describeAll(Set parameters) {
		return CommandMessages.getUsedVariablesMessage(parameters);
	}
}
