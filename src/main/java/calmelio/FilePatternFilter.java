package calmelio;

import java.io.File;
import java.util.StringTokenizer;

/**
 * File filter for wildcard patterns ('*' any text, '?' one character), e.g. "*.diff;*.patch".
 * Directories are always accepted, so the chooser can browse into them. Names are compared
 * ignoring case.
 */
public class FilePatternFilter extends FileMatcher {
	private final String description;
	private final String patterns;

	/**
	 * @param description the text shown for the filter
	 * @param patterns the patterns, separated by ';'
	 */
	public FilePatternFilter(String description, String patterns) {
		ArgChecks.checkNotNull(description);
		ArgChecks.checkNotNull(patterns);
		this.description = description;
		this.patterns = patterns;
	}

	public boolean accept(File file) {
		if (file.isDirectory()) {
			return true;
		}
		// Lowercasing the name here and each pattern below makes the match ignore case, so
		// "A.DIFF" matches "*.diff".
		String name = file.getName().toLowerCase();
		StringTokenizer tokenizer = tokenize();
		while (tokenizer.hasMoreTokens()) {
			if (matches(tokenizer.nextToken().trim().toLowerCase(), 0, name, 0)) {
				return true;
			}
		}
		return false;
	}

	public String getDescription() {
		return description;
	}

	/** The patterns one by one. */
	protected StringTokenizer tokenize() {
		return new StringTokenizer(patterns, ";");
	}

	private static boolean matches(String pattern, int p, String name, int n) {
		while (p < pattern.length()) {
			char c = pattern.charAt(p);
			if (c == '*') {
				// '*' tries every split point, from matching nothing up to the end of the name (i
				// == length), so "*.diff" also matches ".diff".
				for (int i = n; i <= name.length(); i++) {
					if (matches(pattern, p + 1, name, i)) {
						return true;
					}
				}
				return false;
			}
			if (n >= name.length() || (c != '?' && c != name.charAt(n))) {
				return false;
			}
			p++;
			n++;
		}
		// The pattern is used up, so it matches only if the name is too; "a?" does not match
		// "abc".
		return n == name.length();
	}
}
