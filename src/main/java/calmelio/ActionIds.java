/*
 * Holds the fixed ids of the main window's actions and builds three things from them on demand:
 * the action definitions, the menu bar layout and the toolbar layout. createDefinitions gives each
 * id a name, a description and, for a few ids, a key stroke. An ActionRegistry then copies these
 * onto the MenuAction bound to the id, and throws if the id was never defined. createMenuBar and
 * createToolbar only place ids, so every id they place needs a definition before a window binds an
 * action to it. Each method returns a new object per call and keeps no state.
 */
package calmelio;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * The actions of the main window: their ids, their definitions (name, description, shortcut) and
 * where they stand in the menus and the toolbar. The menus are those the program's texts name
 * (Project, Edit, View, Modify, Query, Tag/Branch, Admin, Window, Help); an id shows in its menu
 * once a window binds an action to it.
 */
public final class ActionIds {
	/** The application item: brings the main window to the front. */
	public static final ActionId APP_ACTIONS = ActionId.create("app-actions");
	/** The item of a window in the Window menu. */
	public static final ActionId MENU_ITEM = ActionId.create("window-item");

	/**
	 * Ids compare by their strings only, so an id written with writeTo and read back with
	 * ActionId.readFrom equals the constant here; changing a string changes which stored ids match
	 * it.
	 */
	public static final ActionId ADD_PROJECT = ActionId.create("project-add");
	public static final ActionId PROJECT_MANAGER = ActionId.create("project-manager");
	public static final ActionId PROJECT_SETTINGS = ActionId.create("project-settings");
	public static final ActionId CHECK_OUT = ActionId.create("check-out");
	public static final ActionId REPOSITORY_PROFILES = ActionId.create("repository-profiles");
	public static final ActionId EXPORT_BACKUP = ActionId.create("export-backup");
	public static final ActionId EXIT = ActionId.create("exit");

	public static final ActionId GOTO_FILE = ActionId.create("goto-file");
	public static final ActionId SELECT_DIRECTORY = ActionId.create("select-directory");
	public static final ActionId SELECT_CHANGED = ActionId.create("select-changed");
	public static final ActionId OPEN = ActionId.create("open");
	public static final ActionId OPEN_DIRECTORY = ActionId.create("open-directory");
	public static final ActionId RUN_COMMAND = ActionId.create("run-command");
	public static final ActionId RUN_CUSTOM_COMMAND = ActionId.create("run-custom-command");
	public static final ActionId CHANGE_MASTER_PASSWORD = ActionId.create("change-master-password");
	public static final ActionId PREFERENCES = ActionId.create("preferences");

	public static final ActionId VIEW_RECURSIVE = ActionId.create("view-recursive");
	public static final ActionId VIEW_UNCHANGED = ActionId.create("view-unchanged");
	public static final ActionId VIEW_REFRESH = ActionId.create("view-refresh");
	public static final ActionId CLEAR_OUTPUT = ActionId.create("clear-output");

	public static final ActionId UPDATE = ActionId.create("update");
	public static final ActionId UPDATE_TO = ActionId.create("update-to");
	public static final ActionId CONFLICT_SOLVER = ActionId.create("conflict-solver");
	public static final ActionId COMMIT = ActionId.create("commit");
	public static final ActionId SMART_COMMIT = ActionId.create("smart-commit");
	public static final ActionId ADD = ActionId.create("add");
	public static final ActionId REMOVE = ActionId.create("remove");
	public static final ActionId REVERT = ActionId.create("revert");
	public static final ActionId IGNORE = ActionId.create("ignore");
	public static final ActionId CREATE_PATCH = ActionId.create("create-patch");
	public static final ActionId APPLY_PATCH = ActionId.create("apply-patch");
	public static final ActionId CHANGE_ENCODING = ActionId.create("change-encoding");
	public static final ActionId LOCK = ActionId.create("lock");
	public static final ActionId UNLOCK = ActionId.create("unlock");

	public static final ActionId COMPARE = ActionId.create("compare");
	public static final ActionId COMPARE_REVISIONS = ActionId.create("compare-revisions");
	public static final ActionId COMPARE_TWO_FILES = ActionId.create("compare-two-files");
	public static final ActionId LOG = ActionId.create("log");
	public static final ActionId ANNOTATE = ActionId.create("annotate");
	public static final ActionId CHANGE_REPORT = ActionId.create("change-report");
	public static final ActionId COMPARE_REPOSITORY_FILES = ActionId.create("compare-repository-files");
	public static final ActionId LIST_REPOSITORY_FILES = ActionId.create("list-repository-files");
	public static final ActionId TRANSACTIONS = ActionId.create("transactions");
	public static final ActionId WATCHERS = ActionId.create("watchers");
	public static final ActionId REFRESH_REMOTE_STATE = ActionId.create("refresh-remote-state");

	public static final ActionId TAG_BROWSER = ActionId.create("tag-browser");
	public static final ActionId ADD_TAG = ActionId.create("add-tag");
	public static final ActionId REMOVE_TAG = ActionId.create("remove-tag");
	public static final ActionId MERGE = ActionId.create("merge");

	/**
	 * The string differs from the constant's name; only the string counts for equality and for
	 * what writeTo stores.
	 */
	public static final ActionId USER_MANAGER = ActionId.create("user-password-manager");
	public static final ActionId IMPORT = ActionId.create("import");

	public static final ActionId HELP_CONTENTS = ActionId.create("help-contents");
	public static final ActionId TIP_OF_THE_DAY = ActionId.create("tip-of-the-day");
	public static final ActionId CHECK_FOR_UPDATES = ActionId.create("check-for-updates");
	public static final ActionId REGISTER = ActionId.create("register");
	public static final ActionId ABOUT = ActionId.create("about");

	/** The name of the menu that lists the open windows. */
	public static final String WINDOW_MENU = "Window";

	/**
	 * Every member is static; the private constructor leaves callers only the static methods.
	 */
	private ActionIds() {
	}

	/**
	 * The definitions of the main window's actions.
	 */
	public static ActionGroup createDefinitions() {
		// Builds a fresh group on every call, so the texts taken from Registry and the text
		// classes are read again each time; ActionMenuBar.addItem calls this once for each item it
		// adds and uses only the entry for that item's id.
		ActionGroup group = new ActionGroup();
		// Named after the product, the same text ActionMenuBar gives its single menu.
		group.add(APP_ACTIONS, Registry.getInstance().getProductName(), "Show the main window.");
		group.add(MENU_ITEM, "Main Window", "Show the main window, or open it.");
		group.add(ADD_PROJECT, "Add Project...", "Create a project for a working copy that is already checked out.");
		group.add(PROJECT_MANAGER, "Project Manager...", "Create, open or remove projects.");
		group.add(PROJECT_SETTINGS, "Settings...", "Change the settings of the project.");
		group.add(CHECK_OUT, "Check Out...", "Check out a module from a repository.");
		// Title and description come from RepositoryProfileText; only the trailing "..." is added
		// here, matching the other names that end in "...".
		group.add(REPOSITORY_PROFILES, RepositoryProfileText.getTitle() + "...", RepositoryProfileText.getDescription());
		group.add(EXPORT_BACKUP, "Export Backup...", "Create a backup (zip file or directory) of the local files.");
		group.add(EXIT, "Exit", "Exit " + Registry.getInstance().getProductName() + ".");

		group.add(GOTO_FILE, "Goto File...", "Locate a file of the project by its name.");
		group.add(SELECT_DIRECTORY, "Select Directory", "Select the deepest common parent of the selected files.");
		group.add(SELECT_CHANGED, "Select Changed Files", "Select the added, modified and removed files that are listed.");
		group.add(OPEN, "Open", "Open the selected file with the application associated with it.");
		group.add(OPEN_DIRECTORY, "Open Directory", "Open the common directory of the selection with the configured command.");
		group.add(RUN_COMMAND, "Run Command...", "Run a command on the selected files; its output goes to the output panel.");
		group.add(RUN_CUSTOM_COMMAND, "Run Custom Command...", "Run custom commands, chosen from those Run Command keeps, on the selected files.");
		// Both texts come from PasswordStrings, so the menu item reads the same as that text
		// class's button text.
		group.add(CHANGE_MASTER_PASSWORD, PasswordStrings.getChangeMasterPasswordButtonText(),
				PasswordStrings.getChangeMasterPasswordDescription());
		group.add(PREFERENCES, "Preferences...", "Change the preferences.");

		group.add(VIEW_RECURSIVE, "Files From Subdirectories", "Show the files from subdirectories, too.");
		group.add(VIEW_UNCHANGED, "Unchanged Files", "Show the unchanged files, too.");
		// withKeyStroke returns the same entry, so the shortcut is set inline; modifiers 0 means
		// plain F5. ActionRegistry.register copies it to the bound action, and
		// ActionSetBase.setAction then passes it to KeyBindingSettings.get as the default that the
		// user's choice replaces.
		group.add(VIEW_REFRESH, "Refresh", "Refresh the files.").withKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		group.add(CLEAR_OUTPUT, "Clear Output", "Clear the output.");

		group.add(UPDATE, "Update...", "Update the selected files from the repository.");
		group.add(UPDATE_TO, "Update To...", "Update the selected changed files to a revision, tag or date.");
		// CTRL_MASK gives Ctrl+F. The shortcuts defined in this group are F1, F5, Ctrl+F, Ctrl+M,
		// Ctrl+L and Ctrl+N, each on a different id; reusing one of them for a new entry would
		// give two actions the same key stroke.
		group.add(CONFLICT_SOLVER, "Conflict Solver", "Solve the conflicts of the selected file.")
				.withKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
		group.add(COMMIT, "Commit...", "Commit the selected files to the repository.");
		group.add(SMART_COMMIT, "Smart Commit...", "Add, remove and commit the selected files with one operation.");
		group.add(ADD, "Add...", "Add the selected files to the repository.");
		group.add(REMOVE, "Remove...", "Remove the selected files from the repository.");
		group.add(REVERT, "Revert Local Changes...", "Revert the local changes of the selected files.");
		group.add(IGNORE, "Ignore...", "Add the selected files to .cvsignore.");
		group.add(CREATE_PATCH, "Create Patch...", "Create a patch file for the selected files.");
		group.add(APPLY_PATCH, "Apply Patch...", "Apply a patch file to the files of the selected directory.");
		group.add(CHANGE_ENCODING, "Change Encoding...", "Convert the selected files to another character encoding.");
		group.add(LOCK, "Lock", "Lock the selected files in the repository.");
		group.add(UNLOCK, "Unlock", "Unlock the selected files in the repository.");

		group.add(COMPARE, "Compare", "Compare the selected file with its base revision.")
				.withKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
		group.add(COMPARE_REVISIONS, "Compare with Revisions...", "Compare the selected file with the revisions that you choose.");
		// Name and description come from FileCompareMessages, with "..." appended to the name
		// only.
		group.add(COMPARE_TWO_FILES, FileCompareMessages.getName() + "...", FileCompareMessages.getDescription());
		group.add(LOG, "Log", "Show the log of the selected file.")
				.withKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK));
		group.add(ANNOTATE, "Annotate", "Show the selected file line by line with the revision of each line.")
				.withKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
		group.add(CHANGE_REPORT, "Change Report", "Show the changes of the selected files line by line.");
		group.add(COMPARE_REPOSITORY_FILES, "Compare Repository Files...", "Compare the files of two tags.");
		group.add(LIST_REPOSITORY_FILES, "List Repository Files...", "List the files of the repository, removed ones too.");
		group.add(TRANSACTIONS, "Transactions...", "Show the history of the repository.");
		group.add(WATCHERS, "Watchers", "Show the watchers of the selected files.");
		group.add(REFRESH_REMOTE_STATE, "Refresh Remote State", "Read the repository state of the selected files.");

		group.add(TAG_BROWSER, "Tag Browser...", "Show the tags of the project.");
		group.add(ADD_TAG, "Add Tag...", "Add or move a tag, or create a branch.");
		group.add(REMOVE_TAG, "Remove Tag...", "Remove a tag.");
		group.add(MERGE, "Merge...", "Merge a branch into the working copy.");

		group.add(USER_MANAGER, "User/Password Manager...", "Create and remove the users of a local pserver repository.");
		group.add(IMPORT, "Import into Repository...", "Import a directory into the repository.");

		group.add(HELP_CONTENTS, "Help Contents", "Show the help pages and search them.")
				.withKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		group.add(TIP_OF_THE_DAY, "Tip of the Day", "Show the tips.");
		group.add(CHECK_FOR_UPDATES, "Check for Updates...", "Check whether a newer version is available.");
		// Only the name comes from LicenseText; the description is fixed here.
		group.add(REGISTER, LicenseText.getRegisterTitle() + "...", "Load a license file.");
		group.add(ABOUT, AboutStrings.getTitle(), "Show the version and the license.");
		// Runs after every add above. Because ActionGroup.add replaces an earlier entry for the
		// same id, any definition this makes for an id already added would be the one that counts.
		ManagedWindow.registerCloseAction(group);
		return group;
	}

	/**
	 * The layout of the main window's menu bar.
	 */
	public static MenuBarModel createMenuBar() {
		// Menus appear on the bar in the order they are added: Project, Edit, View, Modify, Query,
		// Tag/Branch, Admin, Window, Help.
		MenuBarModel bar = new MenuBarModel("main");

		// Each menu is a ToolbarModel whose name is the menu's text; add places an id and
		// addSeparator places a divider, both in call order.
		ToolbarModel project = new ToolbarModel("Project");
		project.add(ADD_PROJECT);
		project.add(PROJECT_MANAGER);
		project.add(PROJECT_SETTINGS);
		project.addSeparator();
		project.add(CHECK_OUT);
		project.add(REPOSITORY_PROFILES);
		project.add(EXPORT_BACKUP);
		project.addSeparator();
		project.add(EXIT);
		bar.add(project);

		// Edit holds navigation and selection first, then opening files and running commands, then
		// the password and preference settings.
		ToolbarModel edit = new ToolbarModel("Edit");
		edit.add(GOTO_FILE);
		edit.add(SELECT_DIRECTORY);
		edit.add(SELECT_CHANGED);
		edit.addSeparator();
		edit.add(OPEN);
		edit.add(OPEN_DIRECTORY);
		edit.add(RUN_COMMAND);
		edit.add(RUN_CUSTOM_COMMAND);
		edit.addSeparator();
		edit.add(CHANGE_MASTER_PASSWORD);
		edit.add(PREFERENCES);
		bar.add(edit);

		ToolbarModel view = new ToolbarModel("View");
		view.add(VIEW_RECURSIVE);
		view.add(VIEW_UNCHANGED);
		view.addSeparator();
		view.add(VIEW_REFRESH);
		view.addSeparator();
		view.add(CLEAR_OUTPUT);
		bar.add(view);

		// Modify holds update, commit, add/remove/revert/ignore/encoding, patching and locking,
		// with a separator between each group.
		ToolbarModel modify = new ToolbarModel("Modify");
		modify.add(UPDATE);
		modify.add(UPDATE_TO);
		modify.add(CONFLICT_SOLVER);
		modify.addSeparator();
		modify.add(COMMIT);
		modify.add(SMART_COMMIT);
		modify.addSeparator();
		modify.add(ADD);
		modify.add(REMOVE);
		modify.add(REVERT);
		modify.add(IGNORE);
		modify.add(CHANGE_ENCODING);
		modify.addSeparator();
		modify.add(APPLY_PATCH);
		modify.addSeparator();
		modify.add(LOCK);
		modify.add(UNLOCK);
		bar.add(modify);

		ToolbarModel query = new ToolbarModel("Query");
		query.add(COMPARE);
		query.add(COMPARE_REVISIONS);
		query.add(COMPARE_TWO_FILES);
		query.add(LOG);
		query.add(ANNOTATE);
		query.add(CHANGE_REPORT);
		query.addSeparator();
		query.add(COMPARE_REPOSITORY_FILES);
		query.add(LIST_REPOSITORY_FILES);
		query.add(TRANSACTIONS);
		query.add(WATCHERS);
		query.add(REFRESH_REMOTE_STATE);
		bar.add(query);

		ToolbarModel tag = new ToolbarModel("Tag/Branch");
		tag.add(TAG_BROWSER);
		tag.addSeparator();
		tag.add(ADD_TAG);
		tag.add(REMOVE_TAG);
		tag.addSeparator();
		tag.add(MERGE);
		bar.add(tag);

		ToolbarModel admin = new ToolbarModel("Admin");
		admin.add(USER_MANAGER);
		admin.add(IMPORT);
		bar.add(admin);

		// Its items are the open windows (see WindowMenuBuilder).
		bar.add(new ToolbarModel(WINDOW_MENU));

		// Help puts the help pages and tips first, then the update check and registration, then
		// About on its own.
		ToolbarModel help = new ToolbarModel("Help");
		help.add(HELP_CONTENTS);
		help.add(TIP_OF_THE_DAY);
		help.addSeparator();
		help.add(CHECK_FOR_UPDATES);
		help.add(REGISTER);
		help.addSeparator();
		help.add(ABOUT);
		bar.add(help);

		// Called once every menu has been added, as the last step before the bar is returned.
		bar.complete();
		return bar;
	}

	/**
	 * The layout of the main window's toolbar.
	 */
	public static ToolbarModel createToolbar() {
		// Repeats five ids that also stand in the menus: Refresh from View, Update and Commit from
		// Modify, Compare and Log from Query, with separators between the menus they come from.
		ToolbarModel toolbar = new ToolbarModel("main");
		toolbar.add(VIEW_REFRESH);
		toolbar.addSeparator();
		toolbar.add(UPDATE);
		toolbar.add(COMMIT);
		toolbar.addSeparator();
		toolbar.add(COMPARE);
		toolbar.add(LOG);
		return toolbar;
	}
}
