/*
 * Name-match preset whose default state is a bare AnyMatcher. Case-insensitive states stack the
 * wildcard matcher under a filter and lower-casing; case-sensitive states use AnyMatcher.
 */
package calmelio;

final class StatusPresetBeta extends FileNameMatch {
	StatusPresetBeta(int index, String text) {
		super(index, text, null);
	}

	public NameMatcher createDefaultState() {
		return AnyMatcher.instance;
	}

	public NameMatcher createState(boolean ignoreCase) {
		NameMatcher state;
		if (ignoreCase) {
			NameMatcher wildcard = WildcardMatcher.instance;
			FilteredMatcher filtered = new FilteredMatcher(wildcard);
			state = new LowerCaseWrapper(filtered);
		} else {
			state = AnyMatcher.instance;
		}

		// Both branches end in a MultiPatternMatcher.
		return new MultiPatternMatcher(state);
	}
}
