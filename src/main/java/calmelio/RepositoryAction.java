package calmelio;

import java.io.File;
import java.util.Iterator;

/**
 * Installs the license files of a collection through the license side of the program
 * ({@link Server#importLicenseFile}), which checks each one; the user is told which file was
 * installed or that none was ({@link RepositoryTask}).
 */
final class RepositoryAction implements Runnable {
	private final Server server;
	private final FileCollection files;
	private final DialogDisplayer displayer;

	RepositoryAction(Server server, FileCollection files, DialogDisplayer displayer) {
		this.server = server;
		this.files = files;
		this.displayer = displayer;
	}

	/**
	 * Stops at the first file the server accepts (a non-null result), so later files are not
	 * imported. The error shows only when no file was accepted, also for an empty collection.
	 */
	public void run() {
		for (Iterator it = files.getFiles().iterator(); it.hasNext();) {
			File file = (File) it.next();
			if (server.importLicenseFile(file) != null) {
				Dialogs.showInfo(null, "License", "The license of " + file.getName() + " is installed.", displayer);
				return;
			}
		}
		Dialogs.showError(null, "License", "None of the files holds a valid license.", displayer);
	}
}
