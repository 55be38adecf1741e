package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

/**
 * Admin|User/Password Manager: adds, edits and removes the users of the project's repository
 * when it is reachable as a local directory (its CVSROOT/passwd). OK writes the file; the users'
 * descriptions are kept in the user settings.
 */
final class UserManagerDialog extends BaseDialog {
	private final SettingsPanel3 editor;

	private UserManagerDialog(SettingsPanel3 editor, String repository) {
		this.editor = editor;
		setTitle(Messages3.title());
		setHeading(Messages3.repositoryLabel() + ": " + repository);
		initComponents();
	}

	protected JComponent createComponent() {
		return editor.createEditor();
	}

	/**
	 * Shows the users of the project's repository and writes them when confirmed.
	 */
	static void run(MainFrame frame) {
		DialogDisplayer displayer = frame.getDialogDisplayer();
		String repository = getRepositoryPath(frame.getWorkspace());
		// Both a path that could not be found and a null passwd file lead to the error below.
		File passwd = repository != null ? PasswdFile.of(new File(repository)) : null;
		if (passwd == null) {
			// String.valueOf puts "null" in the message when no path was found.
			Dialogs.showError(null, Messages3.title(), Messages3.noRepositoryMessage(String.valueOf(repository)),
					displayer);
			return;
		}
		UserManagerSettings descriptions = frame.getSettings().getActionSettings().getUserManagerSettings();
		ObservableList users;
		try {
			users = PasswdFile.read(passwd);
		} catch (IOException e) {
			Dialogs.showError(null, Messages3.title(), e.getMessage(), displayer);
			return;
		}
		// A copy of the users as read, so users added in the dialog can be told apart afterwards.
		List before = new ArrayList(users);
		for (Iterator it = users.iterator(); it.hasNext();) {
			SettingsData user = (SettingsData) it.next();
			// Descriptions come from the settings, since the passwd file has no room for them.
			user.setDescription(descriptions.getDescription(repository, user.getUserName()));
		}
		SettingsPanel3 editor = new SettingsPanel3(displayer);
		editor.setSettingsHandler(users);
		if (!Dialogs.answeredYes(new UserManagerDialog(editor, repository), displayer)) {
			return;
		}
		// Taken from the users as read, before any edits, so new users cannot change it.
		String systemUser = getSystemUser(before);
		for (Iterator it = users.iterator(); it.hasNext();) {
			SettingsData user = (SettingsData) it.next();
			// The server runs as the system user of the other users for a new one.
			if (!before.contains(user) && user.getSystemUser() == null) {
				user.setSystemUser(systemUser);
			}
			// Every listed user's description is stored; an empty one removes the stored entry.
			descriptions.setDescription(repository, user.getUserName(), user.getDescription());
		}
		try {
			PasswdFile.write(passwd, users);
		} catch (IOException e) {
			Dialogs.showError(null, Messages3.title(), e.getMessage(), displayer);
			return;
		}
		// Reached only when the passwd file was written, so the settings are saved only then.
		frame.getSettings().save();
	}

	/** The system user that all the users share, or null. */
	private static String getSystemUser(List users) {
		String systemUser = null;
		for (Iterator it = users.iterator(); it.hasNext();) {
			String other = ((SettingsData) it.next()).getSystemUser();
			// Any user without a system user, or two users with different ones, make the result
			// null.
			if (other == null || (systemUser != null && !systemUser.equals(other))) {
				return null;
			}
			systemUser = other;
		}
		// An empty list also gives null.
		return systemUser;
	}

	/** The path of the repository that the project's CVS/Root names, or null. */
	private static String getRepositoryPath(Workspace workspace) {
		if (workspace == null) {
			return null;
		}
		File root = new File(workspace.getRootFile(), "CVS" + File.separator + "Root");
		try {
			BufferedReader reader = new BufferedReader(new FileReader(root));
			try {
				String line = reader.readLine();
				// The path starts at the first '/'; for example, ":pserver:user@host:/cvs" gives
				// "/cvs".
				int path = line != null ? line.trim().indexOf('/') : -1;
				// A line without '/', an empty file, or an unreadable one all give null.
				return path >= 0 ? line.trim().substring(path) : null;
			} finally {
				// Closed even when readLine throws.
				reader.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
