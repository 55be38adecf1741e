package calmelio;

import java.awt.event.KeyEvent;

/**
 * The actions that text views share (clipboard, undo, search, go to line, options), defined with
 * {@link KeyBindings}' ids and shortcuts, and their places in menus and toolbars.
 */
public final class CommonActions {
	public static final ActionId COPY = KeyBindings.copyKey;
	public static final ActionId SELECT_ALL = ActionId.create("edit-select-all");
	public static final ActionId COPY_ALL = ActionId.create("edit-copy-all");
	/** Undo of the text view with the focus. */
	public static final ActionId BRANCH_LIST = KeyBindings.undoKey;
	/** Redo of the text view with the focus. */
	public static final ActionId TAG_LIST = KeyBindings.redoKey;
	public static final ActionId FIND = KeyBindings.findKey;
	public static final ActionId FIND_NEXT = KeyBindings.findNextKey;
	public static final ActionId FIND_PREVIOUS = KeyBindings.findPreviousKey;
	public static final ActionId REPLACE = KeyBindings.replaceKey;
	/** Go to a line of the text view with the focus. */
	public static final ActionId PREVIOUS_ITEM = KeyBindings.gotoLineKey;
	public static final ActionId COMPARE_OPTIONS = KeyBindings.settingsKey;

	private CommonActions() {
	}

	/**
	 * @param forceRealEdit whether Replace gets its shortcut; without it, it is only in the menu
	 */
	public static void defineActions(ActionGroup actions, boolean forceRealEdit) {
		// The shared bindings are registered first. With forceRealEdit, this also covers Replace
		// with its shortcut.
		KeyBindings.registerAllActions(actions, forceRealEdit);
		if (!forceRealEdit) {
			// Without forceRealEdit, Replace is registered here with no shortcut, so it appears
			// only in the menu.
			actions.add(REPLACE, "Replace...", "Replace text in the file with the focus.");
		}
		// The menu shortcut mask is the platform's accelerator key.
		actions.add(SELECT_ALL, "Select All", "Select the whole text of the file with the focus.")
				.withShortcut(KeyEvent.VK_A, KeyboardUtil.getMenuShortcutMask());
		actions.add(COPY_ALL, "Copy All", "Copy the whole text of the file with the focus.");
	}

	public static void addClipboardActions(ToolbarModel toolbar) {
		toolbar.add(COPY);
	}

	/**
	 * Undo and redo, unless the view is read-only.
	 */
	public static void addEditActions(ToolbarModel toolbar, boolean readOnly) {
		// Read-only views get no undo or redo buttons.
		if (readOnly) {
			return;
		}
		toolbar.add(BRANCH_LIST);
		toolbar.add(TAG_LIST);
	}

	public static void addViewActions(ToolbarModel toolbar) {
		toolbar.add(COMPARE_OPTIONS);
	}

	public static void addSearchActions(ToolbarModel toolbar) {
		toolbar.add(FIND);
		toolbar.add(FIND_NEXT);
		toolbar.add(FIND_PREVIOUS);
	}
}
