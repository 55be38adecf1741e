package calmelio;

/**
 * An external tool profile as the profile wizard and panel edit it: either a system command
 * (edit or open the file with the system's program) or a command line of its own with the
 * directory to run it in.
 */
public final class ProfileData extends WizardData {
	/**
	 * The placeholder a command line of its own gets by default.
	 */
	public static final SettingKey DEFAULT_PARAMETER = EditorList.FILE_PATH;
	public static final SettingKey ALTERNATE_PARAMETER = DirectoryOpener.DIRECTORY_PATH;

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
}
