/*
 * Name-match preset whose default state is DefaultMatcher under a LowerCaseWrapper; other states
 * come from Matchers.create.
 */
package calmelio;

final class StatusPresetAlpha extends FileNameMatch {
	StatusPresetAlpha(int index, String text) {
		super(index, text, null);
	}

	public NameMatcher createDefaultState() {
		return new LowerCaseWrapper(DefaultMatcher.instance);
	}

	public NameMatcher createState(boolean ignoreCase) {
		return Matchers.create(ignoreCase, false, true);
	}
}
