package calmelio;

import java.io.File;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Entry point of the GUI. Prepares the settings directory and checks the license like every
 * entry point, loads the settings, then opens the main window on the event thread.
 */
public final class MainWindow extends AppLauncher {

	public static void main(String[] args) {
		new MainWindow().start();
	}

	private void start() {
		AppPaths defaultPaths = AppPaths.forProduct("calmelio", "CalmeLio", Registry.getInstance().getVersion());
		HomeDirSettings homeSettings = new HomeDirSettings(new File(defaultPaths.getConfigDir(), "calmelio.properties"), getPropertyPrefix() + ".home");
		AppPaths paths = homeSettings.apply(defaultPaths);
		// Must run before any settings class is loaded; it also checks the license.
		initialize(paths, homeSettings, new LicenseCheck());

		// Collects the settings files that could not be read; the application loads the
		// repository and project lists into it as well.
		SortedSet badFiles = new TreeSet();
		UserSettings2 userSettings = UserSettings2.load(badFiles, paths);
		// The licence step of a first start: agreement, then trial, licence file or free edition.
		if (!LicenseSetupTask.runIfNeeded(getServer(), Registry.getInstance(),
				userSettings.getUpdateCheck().getProxySettings(), FrameRegistry.INSTANCE.getDefaultGroup())) {
			System.exit(0);
		}
		final AppFrame application = new AppFrame(badFiles, paths, userSettings, getServer(), Registry.getInstance());
		EdtUtil.invokeLater(new Runnable() {
			public void run() {
				MainFrame.create(application);
			}
		});
	}
}
