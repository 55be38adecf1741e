package calmelio;

import java.io.File;

/**
 * Lets the user open any single file.
 */
public final class FileChooserDialog {

	private FileChooserDialog() {
	}

	/**
	 * @param current the file the chooser starts from, or null
	 * @return the chosen file, or null if the user cancelled
	 */
	public static File chooseFile(File current, DialogDisplayer parent) {
		// The chooser takes the parent first and the starting file second, the reverse of this
		// method.
		return FileChooserDialog2.createOpenChooser(null, null, null).chooseFile(parent, current);
	}
}
