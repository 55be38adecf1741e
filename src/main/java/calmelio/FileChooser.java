package calmelio;

import java.io.File;

/**
 * A dialog that lets the user choose one file.
 */
public interface FileChooser {

	/**
	 * @param current the file the chooser starts from, or null
	 * @return the chosen file, or null if the user cancelled
	 */
	File chooseFile(DialogDisplayer parent, File current);
}
