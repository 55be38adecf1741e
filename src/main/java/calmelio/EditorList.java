package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * The external editors the user can open files with, in the order they are offered. Each entry is
 * a {@link FileStarter} whose arguments hold {@link #FILE_PATH}.
 */
public final class EditorList {

	public static final SettingKey FILE_PATH = new SettingKey("filePath", "File Path");

	/**
	 * Filled in place when the settings are read, so the list object never changes.
	 */
	private final List editors = new ArrayList();

	public List getEditors() {
		return editors;
	}

	/**
	 * Adds the platform's text editor: Notepad on Windows, the default text editor through "open"
	 * on Mac OS. Other platforms have no editor that is sure to exist, so nothing is added there.
	 */
	public void addDefaults() {
		FileStarter editor = null;
		// Exactly one editor at most is added, and nothing at all on other platforms.
		if (SystemInfo.isWindows()) {
			editor = new FileStarter();
			editor.setProgram("notepad.exe");
			// The argument is the key of FILE_PATH, as every entry's arguments must hold.
			editor.setArguments(FILE_PATH.getKey());
		} else if (SystemInfo.isMacOs()) {
			editor = new FileStarter();
			editor.setProgram("/usr/bin/open");
			// "open -t" opens the file with the default text editor.
			editor.setArguments("-t " + FILE_PATH.getKey());
		}
		if (editor != null) {
			editors.add(editor);
		}
	}
}
