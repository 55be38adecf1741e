package calmelio;

import java.awt.GraphicsEnvironment;

/**
 * The surroundings a CVS command runs in: the working copy, the preferences that keep the command
 * history, the window that owns its dialogs and the application configuration. The static part
 * tells facts about the environment the program runs in.
 */
public abstract class Environment {

	/**
	 * Only subclasses supply the working copy, preferences, window and configuration.
	 */
	protected Environment() {
	}

	/**
	 * Whether windows can be shown (false without a display, for example on a headless server).
	 */
	public static boolean isGuiAvailable() {
		// Static, so it can be asked before any environment exists, e.g. to decide whether to open
		// windows at all.
		return !GraphicsEnvironment.isHeadless();
	}

	/** The working copy the command runs in. */
	public abstract WorkingDirectory getWorkingDirectory();

	/** Receives the command lines run (the command history). */
	public abstract Preferences getPreferences();

	/** The window that owns the dialogs of the command. */
	public abstract DialogDisplayer getWindowContext();

	/** The application configuration. */
	public abstract Configuration getConfiguration();

	/** Local operations on working-copy files, reporting to the given window. */
	public abstract CommandHelper createCommandHelper(DialogDisplayer owner);
}
