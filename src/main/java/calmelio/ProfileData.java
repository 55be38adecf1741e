package calmelio;

/**
 * An external tool profile as the profile wizard and panel edit it: either a system command
 * (edit or open the file with the system's program) or a command line of its own with the
 * directory to run it in. A row of the file associations table, stored as element "FileAssociation".
 */
public final class ProfileData extends WizardData implements ProfileRow, Content {
	/**
	 * The placeholder a command line of its own gets by default.
	 */
	public static final SettingKey DEFAULT_PARAMETER = EditorList.FILE_PATH;
	/**
	 * The other placeholder on offer: the directory path, where the default is the file path.
	 */
	public static final SettingKey ALTERNATE_PARAMETER = DirectoryOpener.DIRECTORY_PATH;

	/**
	 * Final and handed out by getLocation. Callers change its program and arguments in place, and
	 * copy copies those values, not the object.
	 */
	private final FileStarter location = new FileStarter();
	private String name;
	private boolean systemCommand;
	private boolean editCommand;
	private boolean runIn;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSystemCommand() {
		return systemCommand;
	}

	public void setSystemCommand(boolean systemCommand) {
		this.systemCommand = systemCommand;
	}

	/**
	 * For a system command: whether the file is edited rather than opened.
	 */
	public boolean isEditCommand() {
		return editCommand;
	}

	public void setEditCommand(boolean editCommand) {
		this.editCommand = editCommand;
	}

	/**
	 * The program and arguments of a command line of its own; changed in place.
	 */
	public FileStarter getLocation() {
		return location;
	}

	/**
	 * Whether the command runs in the directory of the file.
	 */
	public boolean getRunIn() {
		return runIn;
	}

	public void setRunIn(boolean runIn) {
		this.runIn = runIn;
	}

	/** A profile with the same values, to edit apart from this one. */
	public ProfileData copy() {
		ProfileData copy = new ProfileData();
		copy.name = name;
		copy.systemCommand = systemCommand;
		copy.editCommand = editCommand;
		copy.runIn = runIn;
		// Copies the values into the copy's own starter, so editing the copy leaves this profile's
		// program and arguments unchanged.
		copy.location.setProgram(location.getProgram());
		copy.location.setArguments(location.getArguments());
		return copy;
	}

	/** The tool: the system command, or the program of its own command line. */
	public String getRevision() {
		if (systemCommand) {
			// A system command has no program of its own, so the row names the system action
			// instead.
			return editCommand ? "System Edit Command" : "System Open Command";
		}
		return location.getProgram();
	}

	/** The arguments of its own command line. */
	public String getDate() {
		// A system command has no arguments, so its row shows none.
		return systemCommand ? null : location.getArguments();
	}

	/** Where its own command line runs: the given working directory, or the file's directory. */
	public String getValue(String workingDirectory) {
		if (systemCommand) {
			// A system command has no directory to show.
			return null;
		}
		return runIn ? workingDirectory : ExternalToolStrings.fileDirectoryOption();
	}

	public void writeTo(XmlWriter writer) throws XmlParseException {
		// These element names must match the ones readFrom reads. The name is stored as "pattern".
		writer.writeString("pattern", name);
		writer.writeBoolean("systemCommand", systemCommand);
		writer.writeBoolean("editCommand", editCommand);
		writer.writeBoolean("runInWorkingDirectory", runIn);
		writer.writeString("command", location.getProgram());
		writer.writeString("arguments", location.getArguments());
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		// Each element that is missing keeps the current value, so a new profile keeps its
		// defaults for it.
		name = reader.readString("pattern", name);
		systemCommand = reader.readBoolean("systemCommand", systemCommand);
		editCommand = reader.readBoolean("editCommand", editCommand);
		runIn = reader.readBoolean("runInWorkingDirectory", runIn);
		// Program and arguments are set on the existing starter; the starter object itself is
		// never replaced.
		location.setProgram(reader.readString("command", location.getProgram()));
		location.setArguments(reader.readString("arguments", location.getArguments()));
	}
}
