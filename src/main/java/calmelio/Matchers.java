package calmelio;

/**
 * Builds the {@link NameMatcher} for the file search options.
 */
public final class Matchers {

	private Matchers() {
	}

	/**
	 * @param ignoreCase true to match regardless of case
	 * @param wildcards true to match whole names with '*' and '?', false to match contained text
	 * @param lowerCaseIgnoresCase true to match regardless of case when the pattern has no upper case
	 *  letter, even if ignoreCase is false
	 */
	public static NameMatcher create(boolean ignoreCase, boolean wildcards, boolean lowerCaseIgnoresCase) {
		final NameMatcher plain = wildcards ? (NameMatcher) new FilteredMatcher(WildcardMatcher.instance) : DefaultMatcher.instance;
		// Always built, because the mixed mode below needs both matchers.
		final NameMatcher lowerCase = new LowerCaseWrapper(plain);
		if (ignoreCase) {
			return lowerCase;
		}
		if (!lowerCaseIgnoresCase) {
			return plain;
		}
		return new NameMatcher() {
			public PathMatcher lookup(String pattern) {
				// A pattern without upper-case letters ignores case: "foo" matches "Foo", but
				// "Foo" only matches with its case. A pattern of digits alone counts as lower
				// case.
				return pattern.equals(pattern.toLowerCase()) ? lowerCase.lookup(pattern) : plain.lookup(pattern);
			}
		};
	}
}
