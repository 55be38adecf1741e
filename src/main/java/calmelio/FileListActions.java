/*
 * Defines the actions of the repository file list window and the menus, toolbars and popup that
 * show them. A static initializer registers each action id with its label, shortcut and icon in
 * one shared ActionGroup, then builds a shared menu bar model from those ids. Each instance binds
 * the ids to concrete actions that share one ActionDispatcher, so setEnabledState switches them
 * together. onOpen and onClose register and unregister the instance with the lifecycle host around
 * attach and detach.
 */
package calmelio;

import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

final class FileListActions extends ActionSetBase implements ActionSet {
    private static final ActionId copyInfoAction = ActionId.create("copy-selected-information");
    private static final ActionId logAction = ActionId.create("log");
    private static final ActionId refreshAction = ActionId.create("refresh");
    private static final ActionId selectInProjectAction = ActionId.create("select-in-project");
    private static final ActionId viewRecursiveAction = ActionId.create("view-recursive");
    private static final MenuBarModel menuBar;
    /**
     * Declared before the static block, so the registry already exists when the block fills it.
     */
    private static final ActionGroup actionRegistry = new ActionGroup();
    private final LifecycleHost lifecycleHost;
    private final ActionDispatcher actionDispatcher;

    public static MenuBarModel getMenuBar() {
        return menuBar;
    }

    static {
        // The shared active-item actions join the same registry as the ids registered below.
        ActiveItemProvider.registerActions(actionRegistry);

        // Copy uses the menu shortcut modifier with C; log below uses it with L, and refresh uses
        // F5 with no modifier.
        actionRegistry.register(copyInfoAction, KeyStroke.getKeyStroke(KeyEvent.VK_C,
                KeyModifiers.MENU_SHORTCUT), CopyTexts.label(), CopyTexts.tooltip(),
                null, new Object[0]);

        actionRegistry.add(logAction, ActionTexts.getLogName(),
                ActionTexts.getLogDescription())
                .withShortcut(KeyEvent.VK_L, KeyModifiers.MENU_SHORTCUT)
                .withToolbarIcon(IconSet.getInstance().getLogIcon(), ActionTexts.getLogName());

        actionRegistry.add(refreshAction, ActionTexts.getRefreshName(),
                ActionTexts.getRefreshDescription())
                .withShortcut(KeyEvent.VK_F5, 0)
                .withToolbarIcon(IconSet.getInstance().getRefreshIcon(), ActionTexts.getRefreshName());

        actionRegistry.register(selectInProjectAction, null,
                ActionTexts.getSelectInProjectName(),
                ActionTexts.getSelectInProjectDescription(),
                null,
                new Object[0]);

        actionRegistry.register(viewRecursiveAction, null, ViewTexts.getRecursiveName(),
                ViewTexts.getRecursiveDescription(), IconSet.getInstance().getRecursiveIcon(), new Object[0]);

        // Built last, after every id is registered, because the menus refer to these ids.
        menuBar = buildMenuBar();
    }

    public static ActionGroup getActionRegistry() {
        return actionRegistry;
    }

    public static Map getActionMap() {
        return actionRegistry.toMap();
    }

    public FileListActions(DataModel dataModel, RefreshListener refresher,
                           ActionContext2 ae, Target target,
                           Object eventSource, MenuAction activeItemProvider,
                           DialogDisplayer dialogDisplayer) {
        // The context is not checked: it must not be null, since it is used below.
        super(actionRegistry, ae.getApplication().getUserSettings().getKeyBindings());
        Checks.requireNonNull(dataModel);
        Checks.requireNonNull(refresher);
        Checks.requireNonNull(dialogDisplayer);

        this.lifecycleHost = ae.getLifecycle();
        // One dispatcher over the data model is shared by the actions below, and setEnabledState
        // acts on it.
        this.actionDispatcher = new ActionDispatcher(dataModel);

        PanelContext panelContext = new PanelContext(target, ae, eventSource);

        // Each registered id gets its implementation here. Refresh is wrapped by the dispatcher,
        // the active item uses the supplied provider as is, and the others receive the dispatcher
        // in their constructors.
        setAction(ActiveItemProvider.ACTIVE_ITEM, activeItemProvider);
        setAction(copyInfoAction, new CopyInfoAction(actionDispatcher,
                dataModel.getFiles()));
        setAction(logAction, new LogAction(actionDispatcher, panelContext));
        setAction(refreshAction, actionDispatcher.wrap(new RefreshCommand(refresher)));
        setAction(selectInProjectAction, new ComparatorErrorAction(actionDispatcher,
                panelContext, dialogDisplayer));
        setAction(viewRecursiveAction, new ViewRecursiveAction(actionDispatcher,
                dataModel));
    }

    public MenuAction getLogAction() {
        return getActionTable().getAction(logAction);
    }

    /**
     * A new popup is built on each call, with the same log and select-in-project items that open
     * the selection menu.
     */
    public JPopupMenu createPopupMenu() {
        ToolbarModel model = new ToolbarModel("TablePopup");
        addProjectItems(model);
        return model.createPopup(getActionTable(), null);
    }

    public void setEnabledState(boolean enabledState) {
        actionDispatcher.setEnabled(enabledState);
    }

    /**
     * Refresh and log, with a separator between them, are the only toolbar entries.
     */
    public JComponent createToolbar() {
        ToolbarModel model = new ToolbarModel("Toolbar");
        model.add(refreshAction);
        model.addSeparator();
        model.add(logAction);

        ToolBar builder = ToolBar.create("Toolbar", true);
        model.fillToolBar(builder, getActionTable());
        return builder.getComponent();
    }

    /**
     * Places the table and a small toolbar holding only the recursive-view action in one grid,
     * with the table first.
     */
    public JComponent createFileTablePanel(JComponent table) {
        ToolbarModel model = new ToolbarModel("FileTableToolbar");
        model.addSeparator();
        model.add(viewRecursiveAction);

        ToolBar builder = ToolBar.create("fileTableToolBar", false);
        model.fillToolBar(builder, getActionTable());

        GridLayoutBuilder glb = new GridLayoutBuilder();
        glb.addFillColumn();
        glb.addFillRow();
        glb.addFillColumn();
        glb.nextRow();

        glb.add(table, 0,0, 1,1, false, true, false, true);
        glb.add(builder.getComponent(), 0,2, 1,1, false, true, false, true);
        
        return glb.build();
    }

    public JMenuBar createMenuBar(ActiveItemProvider activeItemProvider) {
        // The static menu model is shared by all instances; only the action table and the
        // selection menu passed here differ per window.
        return menuBar.createMenuBar(getActionTable(),
                activeItemProvider.getSelectionMenu());
    }

    /**
     * Pairs with onClose, which undoes these two steps in reverse order.
     */
    public void onOpen() {
        lifecycleHost.register(this);
        attach();
    }

    public void onClose() {
        detach();
        lifecycleHost.unregister(this);
    }

    private static MenuBarModel buildMenuBar() {
        // The menus appear in the order selection, log, view, window, and complete is called only
        // after all of them are added.
        MenuBarModel mb = new MenuBarModel("List Repository Files");
        mb.add(buildSelectionMenu());
        mb.add(buildLogMenu());
        mb.add(buildViewMenu());
        mb.add(buildWindowMenu());
        mb.complete();
        return mb;
    }
    
    private static ToolbarModel buildSelectionMenu() {
        ToolbarModel menu = new ToolbarModel(MenuTitles.selection());
        addProjectItems(menu);
        menu.addSeparator();
        menu.add(ActiveItemProvider.ACTIVE_ITEM);
        return menu;
    }

    private static ToolbarModel buildLogMenu() {
        ToolbarModel menu = new ToolbarModel(MenuTitles.log());
        menu.add(copyInfoAction);
        return menu;
    }

    private static ToolbarModel buildViewMenu() {
        ToolbarModel menu = new ToolbarModel(MenuTitles.view());
        menu.add(viewRecursiveAction);
        menu.addSeparator();
        menu.add(refreshAction);
        return menu;
    }

    private static ToolbarModel buildWindowMenu() {
        ToolbarModel menu = new ToolbarModel(MenuTitles.window());
        // This menu holds no actions of its own, only a group named window.
        menu.addGroup("window");
        return menu;
    }

    /**
     * Shared by the popup and the selection menu so both list the same items.
     */
    private static void addProjectItems(ToolbarModel menu) {
        menu.add(logAction);
        menu.addSeparator();
        menu.add(selectInProjectAction);
    }

}
