package calmelio;

/**
 * Utilities for interactions with list views.
 * This class provides unique instances of stateless actions used to perform common tasks
 * in a list view.
 */
public final class ViewActions
{

    /**
     * Key for the "goto line" action.
     */
    public static final ActionId gotoLine = ActionId.create("goto-line");
    /**
     * Key for the "goto previous diff" action.
     */
    public static final ActionId gotoPreviousDiff = ActionId.create("goto-previous-diff");
    /**
     * Key for the "goto next diff" action.
     */
    public static final ActionId gotoNextDiff = ActionId.create("goto-next-diff");

    /**
     * Key for the "recursive" action.
     */
    public static final ActionId viewRecursively = ActionId.create("view-resursively");
    /**
     * Key for the "view unchanged files" action.
     */
    public static final ActionId viewUnchanged = ActionId.create("view-unchanged");
    /**
     * Key for the "refresh view" action.
     */
    public static final ActionId viewRefresh = ActionId.create("view-refresh");

    /**
     * Creates a keymap (an action group)
     * which can be used to associate and query
     * for key bindings matching the provided
     * actions.
     *
     * <p>The following actions are bound:</p>
     *
     * <ul>
     *
     * <li><code>gotoPreviousDiff</code>: the up key with the navigation modifier</li>
     * <li><code>gotoNextDiff</code>: the down key with the navigation modifier</li>
     *
     * <li><code>viewRecursively</code>: none. Adds an action named
     * "Files From Subdirectories" with a tool tip describing the action.</li>
     * <li><code>viewRefresh</code>: R with the shortcut mask. Adds an action named
     * "Refresh" with a tool tip describing the action.</li>
     *
     * </ul>
     *
     * @return the action group.
     */
    public static ActionGroup createKeymap()
    {
        final ActionGroup result = new ActionGroup();
        StandardActions.addDefaultBindings(result);
        StandardActions.addLineActionBindings(result);
        // Key code 38 is the up arrow, combined with the platform navigation modifier.
        result.add(gotoPreviousDiff, DiffTexts.previousDiffName(), DiffTexts.previousDiffDescription()).
                withShortcut(38, KeyboardUtil.getMenuShortcutMask()).
                withToolbarIcon(DiffIcons.previousDiff(), DiffTexts.previousDiffShortName());
        // Key code 40 is the down arrow.
        result.add(gotoNextDiff, DiffTexts.nextDiffName(), DiffTexts.nextDiffDescription()).
                withShortcut(40, KeyboardUtil.getMenuShortcutMask()).
                withToolbarIcon(DiffIcons.nextDiff(), DiffTexts.nextDiffShortName());
        StandardActions.addClipboardBindings(result, false);
        StandardActions.addEditBindings(result);
        // ... bind diff actions
        DiffActions.addKeyBindings(result);
        // This action gets a name and tool tip but no key and no icon.
        result.add(viewRecursively, "Files From Subdirectories",
                "If selected, files from subdirectories will be shown.");
        // ... refresh command: computes file information
        result.add(viewRefresh, "Refresh", "Refresh the file changes and rebuild the report.").
                        withShortcut(82, KeyModifiers.MENU_SHORTCUT).
                        withToolbarIcon(IconSet.getInstance().getRefreshIcon(), "Refresh");
        // ... unchanged files
        result.register(viewUnchanged, null,
                 "Unchanged Files", "If selected, unchanged files will be shown.",
                 IconSet.getInstance().getUnchangedIcon(), new Object[0]);
        // return the key map
        return result;
    }

    /**
     * Creates a standard menu (List View menu).
     *
     * @param text the text which describes the menu
     * @return the created menu
     */
    public static ToolbarModel createMenu(final String text)
    {
        final ToolbarModel result = new ToolbarModel(text);
        // Menus are built from the shared setupMenu so every list view menu starts with the same
        // items.
        setupMenu(result);
        return result;
    }

    /**
     * Fills a tool bar with the default entries.
     *
     * @param menu the menu to change.
     */
    public static void setupMenu(final ToolbarModel menu)
    {
        // basic operations
        StandardActions.addStandardItems(menu);
        menu.addSeparator();
        StandardActions.addClipboardItems(menu, false);
    }

    /**
     * Creates a menu section used for navigation in diffs.
     * The actions included are
     * <ul><li>{@code gotoPreviousDiff}</li>
     * <li>{@code gotoNextDiff}</li>
     * <li>{@code gotoLine}</li></ul>
     * @param text the text of the menu
     * @return the menu (sub menu for the actions described above).
     */
    public static ToolbarModel createNavigationMenu(final String text)
    {
        final ToolbarModel result = new ToolbarModel(text);
        // ... diff navigation
        result.add(gotoPreviousDiff);
        result.add(gotoNextDiff);
        // The separator divides diff navigation from line navigation.
        result.addSeparator();
        // ... line navigation actions
        result.add(gotoLine);
        // done
        return result;
    }

    /**
     * Creates a standard menu section for views. The menu contains
     * <ul><li>{@code view-resursively}</li>
     * <li>{@code view-unchanged}</li>
     * <li>{@code view-refresh}</li></ul>
     * followed by the diff ignore options and the compare action.
     *
     * @param text the text of the menu
     * @return the created menu
     */
    public static ToolbarModel createViewMenu(final String text)
    {
        final ToolbarModel result = new ToolbarModel(text);
        // now add special actions
        result.add(viewRecursively);
        result.add(viewUnchanged);
        result.addSeparator();
        result.add(viewRefresh);
        DiffActions.addIgnoreOptions(result);
        result.addSeparator();
        result.add(StandardActions.compareAction);
        // done
        return result;
    }




    private final ActionRegistry actionManager;
    private final ActionContext3 actionRegistry;
    private final SessionState context;

    /**
     * Creates a new view action manager
     *
     * @param _actionRegistry the context the actions are bound in
     * @param actions a manager for actions
     * @param _dialogSource a source of dialogs
     * @param viewModel an abstract controller for the application
     * @param compareSettings the compare settings
     * @param _contentProvider a provider for content
     * @param _exceptionHandler a handler for arised exceptions
     * @param _jobTracker a tracker for local jobs
     * @param _uiHelper a helper for UI operations
     * @param _lookupProvider a provider
     * @param _context the current session context
     * @param fileActions the file actions
     */
    public ViewActions(final ActionContext3 _actionRegistry,
                       final ActionRegistry actions,
                       final DialogDisplayer _dialogSource,
                       final ViewModel viewModel,
                       final CompareSettings compareSettings,
                       final ToggleCallback _contentProvider,
                       final FocusCycleOwner _exceptionHandler,
                       final JobTracker _jobTracker,
                       final UiHelper _uiHelper,
                       final LookupProvider _lookupProvider,
                       final SessionState _context,
                       final FileActions fileActions)
    {
        // The field names are crossed with the parameters: actionRegistry holds the context and
        // actionManager holds the action registry.
        actionRegistry = _actionRegistry;
        actionManager = actions;
        context = _context;
        // ... create required utilities
        final LineActionHandler lineActionHandler = new LineActionHandler(_exceptionHandler, fileActions, viewModel, _dialogSource);
        final PreviousDiffAction prevDiffAction = new PreviousDiffAction(_jobTracker);
        final NextDiffAction nextDiffAction = new NextDiffAction(_jobTracker);
        // Both diff actions are activated before binding.
        nextDiffAction.setActive(true);
        prevDiffAction.setActive(true);
        // ... binding of actions
        bindAction(StandardActions.exceptionReport, new ExceptionReportAction(_exceptionHandler));
        bindAction(gotoPreviousDiff, prevDiffAction);
        bindAction(gotoNextDiff, nextDiffAction);
        bindAction(gotoLine, new PreviousItemAction(_exceptionHandler, viewModel, _dialogSource));
        bindAction(StandardActions.lineAction, lineActionHandler);
        bindAction(StandardActions.alternateLineAction, lineActionHandler.getAlternateAction());
        bindAction(StandardActions.extendedLineAction, lineActionHandler.getExtendedAction());
        // Both toggles act on flags from the same compare settings that the compare action uses.
        bindAction(DiffActions.ignoreWhitespace, new ToggleAction2(_contentProvider, compareSettings.getIgnoreWhitespacesFlag()));
        bindAction(DiffActions.ignoreCase, new ToggleAction2(_contentProvider, compareSettings.getIgnoreCaseFlag()));
        bindAction(viewRecursively, new RecursiveViewAction(_context, _lookupProvider));
        // The compare and unchanged-files actions are wrapped in the session context; the other
        // actions are bound directly.
        bindAction(StandardActions.compareAction, _context.wrap(CompareActionFactory.create(_contentProvider, compareSettings, viewModel, _dialogSource)));
        bindAction(viewUnchanged, _context.wrap(new UnchangedFilesAction(_uiHelper, _lookupProvider)));
    }

    /**
     * Returns the underlying action manager
     *
     * @return the action manager.
     */
    public ActionRegistry getActionManager()
    {
        return actionManager;
    }

    /**
     * Binds the given action to an id
     *
     * @param id the id of the action to bind. Not null.
     * @param action the action to bind. Not null.
     */
    public void bindAction(final ActionId id,
                           final MenuAction action)
    {
        Checks.requireNonNull(id);
        Checks.requireNonNull(action);
        // Every binding goes into the same action context given to the constructor.
        actionManager.register(id, action, actionRegistry);
    }

    /**
     * Returns the current session context
     *
     * @return the context.
     */
    public SessionState getContext()
    {
        return context;
    }

}
