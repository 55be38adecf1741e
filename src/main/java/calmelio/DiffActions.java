/*
 * Declares the action ids of a two-sided compare view and wires them up in two stages. The static
 * methods describe the actions: createMenu and addKeyBindings give each id its name, description,
 * shortcut and icon in an ActionGroup, and the toolbar methods lay ids out in ToolbarModel
 * instances with separators. The constructor binds each of the nine ids, plus shared CommonActions
 * ids, to a concrete action built from the MergeView and the search and settings sources, all
 * under one context.
 */
package calmelio;

import javax.swing.KeyStroke;

public final class DiffActions {
	public static final ActionId takeLeft = ActionId.create("edit-take-left");
	public static final ActionId takeRight = ActionId.create("edit-take-right");
	public static final ActionId ignoreWhitespace = ActionId.create("view-ignore-whitespaces");
	public static final ActionId ignoreCase = ActionId.create("edit-ignore-case-changes");
	public static final ActionId besideLayout = ActionId.create("view-layout-left-beside-right");
	public static final ActionId overLayout = ActionId.create("view-layout-left-over-right");
	public static final ActionId syncScrolling = ActionId.create("view-synchronize-scrolling");
	public static final ActionId previousDiff = ActionId.create("goto-previous-diff");
	public static final ActionId nextDiff = ActionId.create("goto-next-diff");

	/**
	 * CommonActions are defined first, then the take actions, whose shortcut modifier differs
	 * between macOS and other systems; forceRealEdit is only passed on to CommonActions.
	 */
	public static ActionGroup createMenu(boolean forceRealEdit) {
		ActionGroup actions = new ActionGroup();

		CommonActions.defineActions(actions, forceRealEdit);

		actions.add(takeLeft, DiffTexts.takeLeftName(), DiffTexts.takeLeftDescription()).withShortcut(39, SystemInfo.isMacOs() ? 6 : 8).withToolbarIcon(DiffIcons.takeLeft(), DiffTexts.takeLeftShortName());
		actions.add(takeRight, DiffTexts.takeRightName(), DiffTexts.takeRightDescription()).withShortcut(37, SystemInfo.isMacOs() ? 6 : 8).withToolbarIcon(DiffIcons.takeRight(), DiffTexts.takeRightShortName());
		
		// This method is public, so other groups can add just the two ignore options without the
		// rest of this menu.
		DiffActions.addKeyBindings(actions);

		// register takes a ready KeyStroke whose modifiers combine a fixed mask with the platform
		// menu-shortcut mask; syncScrolling and ignoreCase pass null and so get no shortcut here.
		actions.register(besideLayout, KeyStroke.getKeyStroke(49, 2 | KeyboardUtil.getMenuShortcutMask()), DiffTexts.layoutBesideName(), DiffTexts.layoutBesideDescription(), null, new Object[0]);
		actions.register(overLayout, KeyStroke.getKeyStroke(50, 2 | KeyboardUtil.getMenuShortcutMask()), DiffTexts.layoutOverName(), DiffTexts.layoutOverDescription(), null, new Object[0]);
		actions.register(syncScrolling, null, DiffTexts.syncScrollingName(), DiffTexts.syncScrollingDescription(), null, new Object[0]);
		actions.add(previousDiff, DiffTexts.previousDiffName(), DiffTexts.previousDiffDescription()).withShortcut(38, KeyboardUtil.getMenuShortcutMask()).withToolbarIcon(DiffIcons.previousDiff(), DiffTexts.previousDiffShortName());
		actions.add(nextDiff, DiffTexts.nextDiffName(), DiffTexts.nextDiffDescription()).withShortcut(40, KeyboardUtil.getMenuShortcutMask()).withToolbarIcon(DiffIcons.nextDiff(), DiffTexts.nextDiffShortName());

		return actions;
	}

	public static void addKeyBindings(ActionGroup actions) {
		actions.add(ignoreWhitespace, CompareTexts.ignoreWhitespaceName(), CompareTexts.ignoreWhitespaceDescription()).withShortcut(73, ShortcutModifiers.DEFAULT).withToolbarIcon(CompareIcons.ignoreWhitespace(), CompareTexts.ignoreWhitespaceShortName());
		actions.register(ignoreCase, null, CompareTexts.ignoreCaseName(), CompareTexts.ignoreCaseDescription(), null, new Object[0]);
	}

	/**
	 * readOnly only reaches the edit actions added by CommonActions; take-left and take-right are
	 * added either way.
	 */
	public static ToolbarModel createSession(String sessionName, boolean readOnly) {
		ToolbarModel toolbar = new ToolbarModel(sessionName);

		CommonActions.addClipboardActions(toolbar);
		toolbar.addSeparator();

		CommonActions.addEditActions(toolbar, readOnly);
		toolbar.addSeparator();

		toolbar.add(takeLeft);
		toolbar.add(takeRight);

		return toolbar;
	}

	/**
	 * Appends to a toolbar the caller already owns instead of creating one, in separated groups:
	 * layouts, ignore options, scrolling, then the common view actions.
	 */
	public static void addSessionActions(ToolbarModel toolbar) {
		toolbar.add(besideLayout);
		toolbar.add(overLayout);
		toolbar.addSeparator();
		DiffActions.addIgnoreOptions(toolbar);
		toolbar.addSeparator();
		toolbar.add(syncScrolling);
		toolbar.addSeparator();
		CommonActions.addViewActions(toolbar);
	}

	public static void addIgnoreOptions(ToolbarModel toolbar) {
		toolbar.add(ignoreWhitespace);
		toolbar.add(ignoreCase);
	}

	/**
	 * Two diff-stepping buttons come first, then the common search actions after a separator.
	 */
	public static ToolbarModel createNavigationSession(String sessionName) {
		ToolbarModel toolbar = new ToolbarModel(sessionName);

		toolbar.add(previousDiff);
		toolbar.add(nextDiff);
		toolbar.addSeparator();

		CommonActions.addSearchActions(toolbar);

		return toolbar;
	}

	/**
	 * context is the constructor's ActionGroup seen as ActionContext3, so the group passed in must
	 * also implement that type; every binding is registered against it.
	 */
	private final ActionContext3 context;
	private final ActionRegistry registry;
	public DiffActions(ActionGroup actions, ActionRegistry registry, MergeView mergeView, SettingsStore registrySource, SearchProvider searchProviderSource, ViewModel viewSource, DialogDisplayer dialogContext) {
		context = (ActionContext3) Checks.requireNonNull(actions);
		this.registry = (ActionRegistry) Checks.requireNonNull(registry);

		TextViews listings = mergeView.getTextViews();
		
		// One FindAction serves FIND and also supplies the FIND_NEXT and FIND_PREVIOUS actions, so
		// all three come from the same object.
		FindAction nextPreviousAction = new FindAction(listings, searchProviderSource, viewSource, dialogContext);
		
		this.register(CommonActions.BRANCH_LIST, new BranchListModel(listings));
		this.register(CommonActions.TAG_LIST, new TagListModel(listings));
		this.register(CommonActions.COPY, new CopyAction(listings));
		this.register(CommonActions.SELECT_ALL, new SelectAllAction(listings));
		this.register(CommonActions.COPY_ALL, new CopyAllAction(listings));
		
		// The take and diff-stepping actions are owned by the merge view and are only registered
		// here.
		this.register(takeLeft, mergeView.getTakeLeftAction());
		this.register(takeRight, mergeView.getTakeRightAction());
		
		// Both ignore toggles share this handler, which also backs COMPARE_OPTIONS; each toggle
		// reads its flag from the settings, which must be a CompareSettings.
		IgnoreOptionsHandler ignoreChanges = new IgnoreOptionsHandler(this, mergeView);
		this.register(ignoreWhitespace, new ToggleAction2(ignoreChanges, ((CompareSettings) registrySource.getSettings()).getIgnoreWhitespacesFlag()));
		this.register(ignoreCase, new ToggleAction2(ignoreChanges, ((CompareSettings) registrySource.getSettings()).getIgnoreCaseFlag()));
		
		// The two layout choices are the first and second selection options that SelectionAction2
		// builds over the merge view.
		this.register(besideLayout, SelectionAction2.createFirst(mergeView));
		this.register(overLayout, SelectionAction2.createSecond(mergeView));
		this.register(syncScrolling, new ToggleModelAction(mergeView.getSyncScrollingModel()));
		
		this.register(CommonActions.COMPARE_OPTIONS, CompareOptionsAction.create(ignoreChanges, registrySource, dialogContext));
		
		this.register(CommonActions.FIND, nextPreviousAction);
		this.register(CommonActions.FIND_NEXT, nextPreviousAction.getFindNextAction());
		this.register(CommonActions.FIND_PREVIOUS, nextPreviousAction.getFindPreviousAction());
		this.register(CommonActions.REPLACE, new ReplaceAction(listings, searchProviderSource, viewSource, dialogContext));
		
		this.register(CommonActions.PREVIOUS_ITEM, new PreviousItemAction(listings, viewSource, dialogContext));
		
		this.register(previousDiff, mergeView.getPreviousDiffAction());
		this.register(nextDiff, mergeView.getNextDiffAction());
	}

	public ActionRegistry getRegistry() {
		return registry;
	}

	/**
	 * Every binding passes through here, so both id and action go through Checks.requireNonNull
	 * before reaching the registry, always with the same context.
	 */
	private void register(ActionId actionId, MenuAction action) {
		Checks.requireNonNull(actionId);
		Checks.requireNonNull(action);

		registry.register(actionId, action, context);
	}
}
