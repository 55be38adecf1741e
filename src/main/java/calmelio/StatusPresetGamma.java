/*
 * Name-match preset: the default state is the bare DefaultMatcher, and other states come from
 * Matchers.create with both trailing flags false.
 */
package calmelio;

final class StatusPresetGamma extends FileNameMatch {
	StatusPresetGamma(int index, String text) {
		super(index, text, null);
	}

	public NameMatcher createDefaultState() {
		return DefaultMatcher.instance;
	}

	public NameMatcher createState(boolean ignoreCase) {
		return Matchers.create(ignoreCase, false, false);
	}
}
