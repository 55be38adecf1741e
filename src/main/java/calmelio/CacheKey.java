package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * A path of names separated by '/', used as a key: "/a/b" is absolute, "a/b" is relative, "/"
 * and "" have no names. Keys are equal when their texts are equal.
 */
public final class CacheKey {

	public static final CacheKey ROOT = new CacheKey("/");

	private final String path;

	private CacheKey(String path) {
		this.path = path;
	}

	public static CacheKey of(String path) {
		return new CacheKey((String) Checks.requireNonNull(path));
	}

	/**
	 * The key of a node: its path below the working copy's root.
	 */
	public static CacheKey fromNode(BranchRef node) {
		return of(node.getRootPath());
	}

	/**
	 * The key of a child with the given name.
	 */
	public static CacheKey child(CacheKey parent, String name) {
		return parent.append(of(name));
	}

	/**
	 * The second key's names appended to the first's.
	 */
	public static CacheKey combine(CacheKey first, CacheKey second) {
		return first.append(second);
	}

	public CacheKey append(CacheKey other) {
		String tail = other.path;
		// Leading slashes are dropped so an absolute key still nests: "/a" with "/b" gives "/a/b".
		while (tail.startsWith("/")) {
			tail = tail.substring(1);
		}
		// Appending a key without names returns this key unchanged.
		if (tail.length() == 0) {
			return this;
		}
		// Appending to "" stays relative ("" with "b" gives "b"); "/" with "b" gives "/b".
		if (path.length() == 0 || path.endsWith("/")) {
			return new CacheKey(path + tail);
		}
		return new CacheKey(path + "/" + tail);
	}

	public String getPath() {
		return path;
	}

	/**
	 * True if the key has no names ("/" or "").
	 */
	public boolean isRoot() {
		// "//" counts as root as well, since empty names are skipped.
		return names().isEmpty();
	}

	/**
	 * The last name, or "" if there is none.
	 */
	public String getName() {
		List names = names();
		return names.isEmpty() ? "" : (String) names.get(names.size() - 1);
	}

	/**
	 * The key without its last name, or null if there is none.
	 */
	public CacheKey getParent() {
		// "/a" gives "/", "a" gives "", and "/a/b/" gives "/a".
		String trimmed = withoutTrailingSlash(path);
		if (isRoot()) {
			return null;
		}
		int index = trimmed.lastIndexOf('/');
		if (index < 0) {
			return new CacheKey("");
		}
		return new CacheKey(index == 0 ? "/" : trimmed.substring(0, index));
	}

	/**
	 * The first name, or null if there is none.
	 */
	public String getFirst() {
		List names = names();
		return names.isEmpty() ? null : (String) names.get(0);
	}

	/**
	 * The relative key of the names after the given first name.
	 */
	public CacheKey remainder(String first) {
		List names = names();
		// The first name must equal the given one; "/a/b" with "a" gives "b".
		Checks.check(!names.isEmpty() && names.get(0).equals(first));
		return new CacheKey(join(names.subList(1, names.size()), false));
	}

	/**
	 * The key relative to the given ancestor ("" for the ancestor itself), or null if this key is
	 * not the ancestor or below it.
	 */
	public CacheKey relativeTo(CacheKey ancestor) {
		String prefix = withoutTrailingSlash(ancestor.path);
		String own = withoutTrailingSlash(path);
		// One trailing slash is ignored, so "/a/" relative to "/a" is "".
		if (own.equals(prefix)) {
			return new CacheKey("");
		}
		// An empty ancestor takes any relative key as a whole: "a/b" relative to "" is "a/b".
		if (prefix.length() == 0 && !own.startsWith("/")) {
			return this;
		}
		// Needs a '/' after the prefix, so "/ab" is not below "/a".
		if (own.startsWith(prefix + "/")) {
			return new CacheKey(own.substring(prefix.length() + 1));
		}
		return null;
	}

	/**
	 * The same key without empty names, "." names, names undone by a following "..", and a
	 * trailing '/'.
	 */
	public CacheKey normalize() {
		List parts = names();
		List names = new ArrayList();
		for (int i = 0; i < parts.size(); i++) {
			String name = (String) parts.get(i);
			if (name.equals(".")) {
				continue;
			}
			// A ".." with nothing to undo is kept: "a/../../b" gives "../b".
			if (name.equals("..") && !names.isEmpty() && !names.get(names.size() - 1).equals("..")) {
				names.remove(names.size() - 1);
			} else {
				names.add(name);
			}
		}
		// Keeps the key absolute if it was: "/a/./b/" gives "/a/b".
		return new CacheKey(join(names, path.startsWith("/")));
	}

	private List names() {
		List names = new ArrayList();
		int start = 0;
		// Runs to the end inclusively so the name after the last '/' is taken; empty names between
		// slashes are skipped.
		while (start <= path.length()) {
			int end = path.indexOf('/', start);
			if (end < 0) {
				end = path.length();
			}
			if (end > start) {
				names.add(path.substring(start, end));
			}
			start = end + 1;
		}
		return names;
	}

	private static String join(List names, boolean absolute) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < names.size(); i++) {
			if (i > 0 || absolute) {
				buffer.append('/');
			}
			buffer.append(names.get(i));
		}
		// An absolute key without names becomes "/".
		if (absolute && names.isEmpty()) {
			buffer.append('/');
		}
		return buffer.toString();
	}

	private static String withoutTrailingSlash(String path) {
		// Removes only one trailing slash and leaves "/" itself as it is.
		return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
	}

	public boolean equals(Object obj) {
		// Compares the text as is, so "/a" and "/a/" are different keys.
		return obj instanceof CacheKey && ((CacheKey) obj).path.equals(path);
	}

	public int hashCode() {
		return path.hashCode();
	}

	public String toString() {
		return path;
	}
}
