package calmelio;

import java.util.List;

/**
 * How files whose names match a pattern are compared: with the built-in compare, or with an
 * external program (element "FileComparator").
 */
public final class FileComparator implements Content {

	/**
	 * Placeholder for the file in the arguments of the external program.
	 */
	public static final SettingKey FILE_ARGUMENT = new SettingKey("file", "File");

	/**
	 * Builds a comparator for all files from the external compare program of older settings.
	 */
	public static FileComparator fromExternalTool(FileStarter tool, boolean useExternal) {
		FileComparator comparator = new FileComparator();
		// The pattern stays "*", so the older program applies to every file.
		comparator.command = tool;
		comparator.external = useExternal;
		return comparator;
	}

	/**
	 * Wildcard patterns separated by commas, for example "*.gif, *.png". The default matches every
	 * file.
	 */
	private String filePattern = "*";
	private boolean external;
	private FileStarter command;

	/** A comparator with the same pattern, kind and command, to edit apart from this one. */
	public FileComparator copy() {
		FileComparator copy = new FileComparator();
		copy.filePattern = filePattern;
		copy.external = external;
		// getCommand creates a new command for the copy, which then receives this one's program
		// and arguments. It also creates this one's command if it had none.
		copy.getCommand().setProgram(getCommand().getProgram());
		copy.getCommand().setArguments(getCommand().getArguments());
		return copy;
	}

	public String getFilePattern() {
		return filePattern;
	}

	public void setFilePattern(String filePattern) {
		this.filePattern = (String)Checks.requireNonNull(filePattern);
	}

	/**
	 * Makes matching files open with the external program.
	 */
	public void enableExternal() {
		external = true;
	}

	/** Whether matching files open with the external program rather than the built-in compare. */
	public void setExternal(boolean external) {
		this.external = external;
	}

	/**
	 * The external program, created on first use.
	 */
	/**
	 * Whether files matching the pattern are compared with the external command.
	 */
	public boolean isExternal() {
		return external;
	}

	public FileStarter getCommand() {
		if (command == null) {
			command = new FileStarter();
		}
		return command;
	}

	/**
	 * Whether the given lower-case file name matches one of the patterns. Patterns are compared
	 * in lower case; '*' stands for any run of characters and '?' for one character.
	 */
	public boolean matches(String name) {
		List patterns = Text.split(filePattern, ",", false);
		for (int i = 0; i < patterns.size(); i++) {
			// Patterns are lower-cased but the name is not, so the name must come in lower case.
			// Empty parts such as ", ," are skipped.
			String pattern = ((String)patterns.get(i)).trim().toLowerCase();
			if (pattern.length() > 0 && matchesWildcard(pattern, 0, name, 0)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Example: "*.gif" matches ".gif" because '*' may stand for nothing; "a?c" matches "abc" but
	 * not "ac".
	 */
	private static boolean matchesWildcard(String pattern, int p, String name, int n) {
		while (p < pattern.length()) {
			char c = pattern.charAt(p);
			if (c == '*') {
				// k may reach the name's length, so a trailing '*' can match the empty rest.
				for (int k = n; k <= name.length(); k++) {
					if (matchesWildcard(pattern, p + 1, name, k)) {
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
		// The pattern is used up; it is a match only if the name is used up too.
		return n == name.length();
	}

	public void writeTo(XmlWriter writer) throws XmlParseException {
		writer.writeString("filePattern", filePattern);
		writer.writeBoolean("external", external);
		// The command is null when it was never used or read.
		writer.writeObject("command", command);
	}

	/**
	 * Missing values keep the current ones.
	 */
	public void readFrom(XmlReader reader) throws XmlParseException {
		filePattern = reader.readString("filePattern", filePattern);
		external = reader.readBoolean("external", external);
		// A missing element keeps the current command.
		command = (FileStarter)reader.readObject("command", command);
	}
}
