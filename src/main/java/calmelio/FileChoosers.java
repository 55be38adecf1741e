package calmelio;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Creates choosers for opening one existing file.
 */
public final class FileChoosers {
	private FileChoosers() {
	}

	/**
	 * @param filter the file types to offer, or null for all files
	 * @param directory the directory to start in when no file is chosen yet, or null
	 * @param title the dialog title, or null for the look-and-feel's default
	 */
	public static FileChooser create(final FileFilter filter, final File directory, final String title) {
		return new FileChooser() {
			public File chooseFile(DialogDisplayer parent, File current) {
				// A null directory makes JFileChooser start in the user's default directory.
				JFileChooser chooser = new JFileChooser(directory);
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				chooser.setDialogType(JFileChooser.OPEN_DIALOG);
				chooser.setMultiSelectionEnabled(false);
				if (current != null) {
					// Selecting a file also moves the chooser to that file's directory, overriding
					// the start directory.
					chooser.setSelectedFile(current);
				}
				if (filter != null) {
					chooser.setFileFilter(filter);
				}
				String dialogTitle = title != null ? title : chooser.getUI().getDialogTitle(chooser);
				// Null unless the user confirms the dialog.
				return Dialogs.confirmFileChoice(chooser, dialogTitle, parent) ? chooser.getSelectedFile() : null;
			}
		};
	}
}
