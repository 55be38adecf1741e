/*
 * Defines the log panel's actions in two stages. First, a static block registers each static
 * action id once in a shared ActionGroup, along with its name, description, shortcut and toolbar
 * icon, and the menu bar model is then built from those ids. Second, each instance binds concrete
 * action objects to the same ids. The toolbar, menu bar and popup are all filled from that
 * instance's getActions(). The static registration, the constructor's setAction calls and the menu
 * builders must therefore refer to matching ids.
 */
package calmelio;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 * Provides general actions for the log panel.
 */
final class LogActions extends AbstractActionProvider {

    private static final ActionId annotateAction = ActionId
            .create("annotate");
    private static final ActionId changeMessageAction = ActionId
            .create("change-commit-message");
    private static final ActionId checkOutAction = ActionId.create("check-out-as");
    private static final ActionId compareAction = ActionId.create("compare");
    private static final ActionId openAction = ActionId.create("open");
    private static final ActionId toggleTagsAction = ActionId
            .create("toggle-tags");
    private static final ActionId toggleBranchesAction = ActionId
            .create("toggle-empty-branches");
    private static final ActionId updateAction = ActionId.create("update");
    private static final ActionId exportImageAction = ActionId.create("export-image");
    private static final ActionId zoomInAction = ActionId.create("zoom-in");
    private static final ActionId zoomOutAction = ActionId.create("zoom-out");
    /**
     * Shared by every instance; it is filled in the static block before any constructor passes it
     * to super.
     */
    private static final ActionGroup actionManager = new ActionGroup();

    static {
        // MainFrame's actions are registered into this same group before the log panel's own ids;
        // the File menu and the constructor both refer to MainFrame.CLOSE.
        MainFrame.registerActions(actionManager);
        // add returns a builder, so the shortcut (menu shortcut modifier plus N) and the toolbar
        // icon are chained onto the same entry.
        actionManager
                .add(annotateAction, ActionStrings.getAnnotateName(),
                        ActionStrings.getAnnotateDescription())
                .withShortcut(KeyEvent.VK_N, KeyModifiers.MENU_SHORTCUT)
                .withToolbarIcon(IconSet.getInstance().getAnnotateIcon(),
                        ActionStrings.getAnnotateName());
        // A null key stroke here means the entry has no shortcut; the same form is used for open
        // and export-image below.
        actionManager.register(changeMessageAction, null,
                Localizer.localize("Change Log Message"),
                "Change the log message of the selected revision.", null,
                new Object[0]);
        actionManager
                .add(checkOutAction, ActionStrings.getCheckOutAsTitle(),
                        ActionStrings.getCheckOutAsDescription())
                .withToolbarIcon(IconSet.getInstance().getCheckOutIcon(),
                        ActionStrings.getCheckOutAsName());
        // Compare uses the menu shortcut modifier plus M.
        actionManager
                .add(compareAction, ActionStrings.getCompareName(),
                        ActionStrings.getCompareDescription())
                .withShortcut(KeyEvent.VK_M, KeyModifiers.MENU_SHORTCUT)
                .withToolbarIcon(IconSet.getInstance().getCompareIcon(),
                        ActionStrings.getCompareName());
        actionManager.register(openAction, null,
                ActionStrings.getOpenRevisionTitle(),
                ActionStrings.getOpenRevisionDescription(), null,
                new Object[0]);
        // Show Tags and Show Empty Branches use the menu shortcut modifier with T and B
        // respectively.
        actionManager
                .register(toggleTagsAction,
                        KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyModifiers.MENU_SHORTCUT),
                        "Show Tags", "If selected, tags will be shown.", null,
                        new Object[0]);
        actionManager
                .register(toggleBranchesAction,
                        KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyModifiers.MENU_SHORTCUT),
                        "Show Empty Branches",
                        "If selected, empty branches will be shown, otherwise inlined.",
                        null, new Object[0]);
        actionManager
                .add(updateAction, ActionStrings.getUpdateTitle(),
                        ActionStrings.getUpdateDescription())
                .withToolbarIcon(IconSet.getInstance().getUpdateIcon(),
                        ActionStrings.getUpdateLabel());
        actionManager.register(exportImageAction, null,
                Localizer.localize("Export as Image"),
                "Export the log graph as image.", null, new Object[0]);
        // The zoom actions use Alt with the numeric keypad plus key (VK_ADD) and minus key
        // (VK_SUBTRACT), not the main keyboard keys.
        actionManager.register(zoomInAction,
                KeyStroke.getKeyStroke(KeyEvent.VK_ADD, InputEvent.ALT_MASK),
                "Zoom In", "Zoom in.", null, new Object[0]);
        actionManager
                .register(zoomOutAction,
                        KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT,
                                InputEvent.ALT_MASK), "Zoom Out",
                        "Zoom out.", null, new Object[0]);
    }

    /**
     * Declared after the static block, and static initializers run in textual order, so
     * buildMenuBar runs only after every id has been registered.
     */
    private static final MenuBarModel menuBar = buildMenuBar();

    /**
     * Returns the menu bar for the log panel.
     */
    public static MenuBarModel getMenuBar() {
        return menuBar;
    }

    /**
     * Returns the action group of the log panel.
     */
    public static ActionGroup getActionManager() {
        return actionManager;
    }

    /** Returns the map of the actions of the log panel. */
    public static Map getActionMap() {
        // Derived from the shared static group, not from any instance's bound actions.
        return actionManager.toMap();
    }

    /** Creates a new <code>LogActions</code> instance. */
    public LogActions(final DialogDisplayer dialogFactory,
            final Target source,
            final RevisionDetailsPanel detailsPanel,
            final UserSettings2 activationContext, final LogViewSettings checkOutPaths,
            final LogGraphView displayLog, final Spinner tabContainer,
            final RevisionSelection itemToSelect, final LogContext itemActivationParams,
            final LogWindow context) {
        // Every setAction call below binds an instance-specific handler to an id that the static
        // block has already registered.
        super(actionManager);
        // The close behaviour comes from the owning LogWindow.
        setAction(MainFrame.CLOSE,
                context.createCloseAction());
        setAction(annotateAction, new AnnotateAction(itemActivationParams,
                source));
        setAction(changeMessageAction, new StatusUpdateHandler(itemActivationParams,
                source, detailsPanel, dialogFactory));
        setAction(checkOutAction, new CheckOutAsAction(itemActivationParams,
                source, dialogFactory));
        setAction(compareAction, new CompareRevisionsAction(itemActivationParams,
                source, dialogFactory));
        setAction(openAction, new OpenRevisionAction(itemActivationParams, source,
                activationContext, dialogFactory));
        // Both toggles receive the same view settings, graph view and tab container.
        setAction(toggleTagsAction, new ToggleTagsAction(checkOutPaths, displayLog,
                tabContainer));
        setAction(toggleBranchesAction, new ToggleEmptyBranchesAction(checkOutPaths, displayLog,
                tabContainer));
        setAction(updateAction, new UpdateToRevisionAction(itemActivationParams,
                itemToSelect, source));
        // Export and zoom actions are created by the tab container instead of being constructed
        // here.
        setAction(exportImageAction, tabContainer.createExportImageAction(dialogFactory));
        setAction(zoomInAction, tabContainer.createZoomInAction());
        setAction(zoomOutAction, tabContainer.createZoomOutAction());
    }

    /**
     * Creates a new toolbar for the log panel.
     */
    public JComponent createToolBar() {
        // The toolbar shows compare and annotate, then, after a separator, update and check-out;
        // open, change-message, export, zoom and the toggles are left out.
        final ToolbarModel builder = new ToolbarModel("");
        builder.add(compareAction);
        builder.add(annotateAction);
        builder.addSeparator();
        builder.add(updateAction);
        builder.add(checkOutAction);
        // fillToolBar resolves the listed ids against this instance's bound actions.
        final ToolBar toolBar = ToolBar.create("log", true);
        builder.fillToolBar(toolBar, getActions());
        return toolBar.getComponent();
    }

    /**
     * Creates the log panel's menu bar.
     */
    public JMenuBar createMenuBar(final LogWindow mainFrameInstance) {
        // The menu bar model is shared across windows; only the bound actions and the menu context
        // differ per window.
        return menuBar.createMenuBar(getActions(),
                mainFrameInstance.getMenuContext());
    }

    /**
     * Compared with the toolbar, the popup adds open at the top and change-message in its own
     * section at the bottom.
     */
    public JPopupMenu createPopupMenu() {
        final ToolbarModel builder = new ToolbarModel("");
        builder.add(openAction);
        builder.add(compareAction);
        builder.add(annotateAction);
        builder.addSeparator();
        builder.add(updateAction);
        builder.add(checkOutAction);
        builder.addSeparator();
        builder.add(changeMessageAction);
        return builder.createPopup(getActions(), null);
    }

    /**
     * Creates the menu bar for the log panel.
     */
    private static MenuBarModel buildMenuBar() {
        // complete() is called only after all three menus have been added.
        final MenuBarModel menuBar = new MenuBarModel("Log");
        menuBar.add(buildFileMenu());
        menuBar.add(buildViewMenu());
        menuBar.add(buildWindowMenu());
        menuBar.complete();
        return menuBar;
    }

    /**
     * Creates the 'File' menu.
     */
    private static ToolbarModel buildFileMenu() {
        // The File menu lists every revision action, followed by export and close, each in its own
        // separated section.
        final ToolbarModel builder = new ToolbarModel(
                MenuNames.getFileMenu());
        builder.add(compareAction);
        builder.add(annotateAction);
        builder.add(openAction);
        builder.addSeparator();
        builder.add(updateAction);
        builder.add(checkOutAction);
        builder.addSeparator();
        builder.add(changeMessageAction);
        builder.addSeparator();
        builder.add(exportImageAction);
        builder.addSeparator();
        builder.add(MainFrame.CLOSE);
        return builder;
    }

    /**
     * Creates the 'View' menu.
     */
    private static ToolbarModel buildViewMenu() {
        final ToolbarModel builder = new ToolbarModel(MenuNames
                .getViewMenu());
        builder.add(zoomInAction);
        builder.add(zoomOutAction);
        builder.addSeparator();
        builder.add(toggleTagsAction);
        builder.add(toggleBranchesAction);
        return builder;
    }

    /**
     * Creates the 'Window' menu.
     */
    private static ToolbarModel buildWindowMenu() {
        final ToolbarModel builder = new ToolbarModel(
                MenuNames.getWindowMenu());
        // The Window menu gets no fixed items, only a group named "window".
        builder.addGroup("window");
        return builder;
    }
}
