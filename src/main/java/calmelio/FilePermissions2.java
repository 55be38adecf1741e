package calmelio;

/**
 * Unix style permissions of a file (read, write and execute for user, group and others), as CVS
 * transmits them: "u=rw,g=r,o=r".
 */
public final class FilePermissions2 {
	/** Writable by the owner, readable by all: "u=rw,g=r,o=r". */
	public static final FilePermissions2 DEFAULT_OWNER_READ = new FilePermissions2(0644);
	/** Read-only for all: "u=r,g=r,o=r". */
	public static final FilePermissions2 DEFAULT_OTHERS_READ = new FilePermissions2(0444);

	private static final String CLASSES = "ugo";
	private static final String RIGHTS = "rwx";

	/** The mode bits, as in chmod's octal notation. */
	private final int mode;

	private FilePermissions2(int mode) {
		this.mode = mode;
	}

	/**
	 * Parses a CVS mode string such as "u=rw,g=r,o=r". Classes that are not mentioned get no
	 * rights; unknown letters are ignored.
	 */
	public static FilePermissions2 parse(String cvsMode) {
		int mode = 0;
		int start = 0;
		while (start < cvsMode.length()) {
			int end = cvsMode.indexOf(',', start);
			if (end < 0) {
				end = cvsMode.length();
			}
			String part = cvsMode.substring(start, end).trim();
			int equals = part.indexOf('=');
			// Parts without '=' or starting with it are skipped, and an empty mode string gives 0.
			if (equals > 0) {
				int rights = 0;
				for (int i = equals + 1; i < part.length(); i++) {
					int right = RIGHTS.indexOf(part.charAt(i));
					if (right >= 0) {
						// 'r', 'w' and 'x' map to 4, 2 and 1.
						rights |= 4 >> right;
					}
				}
				for (int i = 0; i < equals; i++) {
					int cls = CLASSES.indexOf(part.charAt(i));
					if (cls >= 0) {
						// u shifts by 6, g by 3 and o by 0, so "g=rx" gives 5 << 3 = 050. "ug=rw"
						// sets both classes, and rights are OR'ed, so a repeated class only adds
						// rights.
						mode |= rights << (3 * (2 - cls));
					}
				}
			}
			start = end + 1;
		}
		return new FilePermissions2(mode);
	}

	/**
	 * Parses the mode column of "ls -l", e.g. "-rwxr-xr-x" (the first character is the file
	 * type).
	 */
	public static FilePermissions2 parseUnixMode(String unixMode) {
		int mode = 0;
		// Character i + 1 maps to bit 8 - i, so "-rwxr-xr-x" gives 0755. Any character but '-'
		// sets its bit. A short string leaves the remaining bits clear.
		for (int i = 0; i < 9 && i + 1 < unixMode.length(); i++) {
			char c = unixMode.charAt(i + 1);
			if (c != '-') {
				mode |= 1 << (8 - i);
			}
		}
		return new FilePermissions2(mode);
	}

	/** Whether the owner may write the file. */
	public boolean getOwnerWrite() {
		// 0200 is the owner's write bit.
		return (mode & 0200) != 0;
	}

	/** The CVS mode string, e.g. "u=rw,g=r,o=r". */
	public String toCvsString() {
		StringBuffer result = new StringBuffer();
		// All three classes are always written; a class without rights comes out as "o=".
		for (int cls = 0; cls < 3; cls++) {
			if (cls > 0) {
				result.append(',');
			}
			result.append(CLASSES.charAt(cls)).append('=');
			// For mode 0644 and the group (cls 1): (0644 >> 3) & 7 = 4, written as "g=r".
			int rights = (mode >> (3 * (2 - cls))) & 7;
			for (int right = 0; right < 3; right++) {
				if ((rights & (4 >> right)) != 0) {
					result.append(RIGHTS.charAt(right));
				}
			}
		}
		return result.toString();
	}

	public boolean equals(Object obj) {
		return obj instanceof FilePermissions2 && ((FilePermissions2) obj).mode == mode;
	}

	public int hashCode() {
		return mode;
	}

	public String toString() {
		return toCvsString();
	}
}
