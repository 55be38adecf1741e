/*
 * Shortens paths by replacing a known root prefix with its abbreviation. On systems with slash
 * separators, the user's home becomes "~". Backslashes are treated as slashes, and roots are
 * stored with a trailing slash.
 */
package calmelio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PathAbbreviator {
	public static PathAbbreviator create() {
		PathAbbreviator abbr = new PathAbbreviator();
		if (SystemInfo.isSlashSeparator()) {
			abbr.addRoot("~", System.getProperty("user.home"));
		}

		return abbr;
	}

	private final Map replacements = new HashMap();
	private final List keys = new ArrayList();

	private PathAbbreviator() {
	}

	public void addRoot(String abbreviation, String abbreviated) {
		this.keys.remove(abbreviation);
		// The abbreviation is moved to the front, so the latest root is tried first and re-adding
		// one replaces its old position.
		this.keys.add(0, abbreviation);

		this.replacements.put(abbreviation,
				PathUtils.ensureTrailingSlash(normalizeSeparators(abbreviated)));
	}

	// replaces the most recently added matching root by its abbreviation
	public String abbreviate(String pathSpec) {
		String normalizedSpec = normalizeSeparators(pathSpec);

		Checks.check(normalizedSpec.length() == pathSpec.length());

		String spec = PathUtils.ensureTrailingSlash(normalizedSpec);

		for (Iterator i = this.keys.iterator(); i.hasNext();) {
			String key = (String) i.next();
			String path = (String) this.replacements.get(key);
			if (!spec.startsWith(path))
				continue;
			// With home "/home/u", "/home/u/src" gives "~/src", because the path's final slash at
			// index 7 starts the kept suffix. "/home/u" itself gives "~": the added trailing slash
			// makes spec as long as path, so end drops to 7.
			int end = pathSpec.length();
			if ((spec.length() > pathSpec.length()) && (spec.length() == path.length())) {
				end--;
			}
			int pathEnd = Math.min(path.length() - 1, end);
			return new StringBuffer().append(key).append(pathSpec.substring(pathEnd, end))
					.toString();
		}
		// A path under no root is returned unchanged, keeping its original separators.
		return pathSpec;
	}

	private String normalizeSeparators(String path) {
		return path.replace('\\', '/');
	}
}
