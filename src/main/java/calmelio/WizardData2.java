package calmelio;

import java.awt.KeyboardFocusManager;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The wizard that adds a project for a working copy that is already checked out: the user
 * chooses its root directory, then names the project and sets its CVS options.
 */
final class WizardData2 extends WizardData {
	private final ChooseDirectoryStep directoryStep;
	private final ProjectSettingsPage settingsPage;
	private File file;
	private String projectName;

	WizardData2(ProjectList projects, UserSettings2 settings, DialogDisplayer displayer) {
		directoryStep = new ChooseDirectoryStep(projects, displayer);
		settingsPage = new ProjectSettingsPage(settings, true);
		// Prepared once here, before show() builds a window from the page.
		settingsPage.prepare();
	}

	/**
	 * Shows the wizard over the active window; true when it was finished, false when cancelled.
	 */
	boolean show() {
		List steps = new ArrayList();
		steps.add(directoryStep);
		steps.add(settingsPage);
		// Each call makes a new window, owned by whichever window is active at that moment. It
		// blocks until the window closes.
		return new WizardWindow(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
				"Add Project", this, steps).show();
	}

	/**
	 * Sets the chosen root directory; its name is offered as the project name.
	 */
	void setFile(File file) {
		this.file = file;
		// file must not be null. getName gives the last path element: for /home/src/app the
		// offered name is "app".
		settingsPage.setDefaultName(file.getName());
	}

	void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * The new project, once the wizard was finished.
	 */
	Workspace createWorkspace() {
		// Call only after the wizard finished. Before setFile, file is null and getAbsolutePath
		// throws a NullPointerException.
		Workspace workspace = settingsPage.getProject();
		workspace.setName(projectName);
		workspace.setRootPath(file.getAbsolutePath());
		return workspace;
	}
}
