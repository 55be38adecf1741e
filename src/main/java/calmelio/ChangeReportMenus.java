package calmelio;

import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

/**
  *  Leaf menus for the change-report module.
  */
public class ChangeReportMenus
  extends ViewMenus
{
    /**
      *  Compare file action.
      */
    public static final ActionId compareAction = ActionId.create("file-compare");

    /**
      *  Create patch action.
      */
    public static final ActionId createPatchAction = ActionId.create("file-create-patch");

    /**
      *  Edit changeset action.
      */
    public static final ActionId editChangesetAction = ActionId.create("file-edit-changeset");

    /**
      *  Log action.
      */
    public static final ActionId logAction = ActionId.create("file-log");

    /**
      *  Move to changeset action.
      */
    public static final ActionId moveToChangesetAction = ActionId.create("file-move-to-changeset");

    /**
      *  Action for selecting a local file.
      */
    public static final ActionId selectInProjectAction = ActionId.create("file-select-in-project");

    /**
      *  File menu action description holder.
      */
    private static final ActionGroup actionGroup = ViewActions.createKeymap();

    /**
     * Runs during class loading, before changeReportMenu is built below it, so every action is
     * registered before the menus refer to it.
     */
    static
    {
        // Adds the application-wide actions to this group before the group's own actions.
        Application.registerActions(actionGroup);
        actionGroup.add(compareAction, "Compare", "Compare the selected file.")
            .withToolbarIcon(IconSet.getInstance().getCompareIcon(), "Compare");
        // Registered without an accelerator or toolbar icon, so it appears only in menus.
        actionGroup.register(createPatchAction, null, Localizer.localize("Create Patch"), "Create a patch file for the selected files.", null, new Object[0]);
        actionGroup.add(logAction, "Log", "Show log for selected file.")
            .withShortcut(KeyEvent.VK_L, KeyModifiers.MENU_SHORTCUT)
            .withToolbarIcon(IconSet.getInstance().getLogIcon(), "Log");
        // Has no keyboard shortcut on macOS; on other systems it uses the moveToChangeset stroke.
        actionGroup.register(moveToChangesetAction, SystemInfo.isMacOs() ? null : KeyStrokes.moveToChangeset, ChangesetTexts.getMoveName(), ChangesetTexts.getMoveDescription(), null, new Object[0]);
        actionGroup.register(editChangesetAction, null, ChangesetTexts.getEditName(), ChangesetTexts.getEditDescription(), null, new Object[0]);
        actionGroup.register(selectInProjectAction, null, "Select Local File", "Select corresponding local file in project's main frame.", null, new Object[0]);
    }

    /**
      *  The change-report menu definition, built when the class is loaded.
      */
    private static final MenuBarModel changeReportMenu = buildChangeReportMenu();

    /**
      *  Getter for the menu definition.
      *  @return The menu definition.
      */
    public static MenuBarModel getChangeReportMenu()
    {
        return changeReportMenu;
    }

    /**
      *  Getter for the change-report action description holder.
      *  @return The change-report action description holder.
      */
    public static ActionGroup getActionGroup()
    {
        return actionGroup;
    }

    /**
      *  Getter for all change-report actions.
      *  @return Dynamic map with all change-report action.
      */
    public static Map getActionMap()
    {
        return actionGroup.toMap();
    }

    //
    // The view actions handler.
    //
    private final ViewActions viewActions;

    /**
      *  Initializes the change report menu builder.
      *  @param  actions     The global action registry.
      *  @param  app      The application context.
      *  @param  table       The change table.
      *  @param  titleHolder Holder of the view name and description.
      *  @param  viewHolder  Holder of the view that provides access
      *                      to the main view.
      *
      */
    public ChangeReportMenus(final ActionRegistry actions,
                             final Application app,
                             final ChangeReportView table,
                             final Named titleHolder,
                             final DialogSource viewHolder)
    {
        super(actionGroup, actions, viewHolder, titleHolder);
        this.viewActions = table.getViewActions();
        // The exit action is bound per view so the shared exit item works in this window.
        viewActions.bindAction(Application.exitAction, app.getExitAction());
    }

    /**
      *  {@inheritDoc}
      */
    public final JComponent createToolBar()
    {
        final ToolbarModel menu = new ToolbarModel("");
        menu.add(ViewActions.viewRefresh);
        menu.addSeparator();
        menu.add(ViewActions.gotoPreviousDiff);
        menu.add(ViewActions.gotoNextDiff);
        menu.add(DiffActions.ignoreWhitespace);
        menu.addSeparator();
        menu.add(compareAction);
        menu.add(logAction);
        final ToolBar toolBar = ToolBar.create("compare", true);
        // Toolbar items resolve through this view's action manager, so their state follows this
        // view.
        menu.fillToolBar(toolBar, viewActions.getActionManager());

        return toolBar.getComponent();
    }

    /**
      *  {@inheritDoc}
      */
    public JPopupMenu createPopupMenu()
    {
        final ToolbarModel menu = new ToolbarModel(MenuNames.getFileMenu());
        {
            menu.add(compareAction);
            menu.add(logAction);
            menu.addSeparator();
            menu.add(moveToChangesetAction);
            menu.add(createPatchAction);
            menu.addSeparator();
            menu.add(selectInProjectAction);
        }

        // Unlike the File menu, the popup has no edit-changeset or close item but does include
        // select-in-project.
        return menu.createPopup(viewActions.getActionManager(), null);
    }

    /**
      *  Builds the menu bar.
      *  @return The menu bar.
      */
    public JMenuBar createMenuBar(final Application app)
    {
        return changeReportMenu.createMenuBar(viewActions.getActionManager(), app.getWindowMenuSupport());
    }

    /**
      *  Binds the given action to the specified ID.
      *  @param id      The action identifier.
      *  @param action  The action to bind.
      */
    public void setAction(final ActionId id, final MenuAction action)
    {
        viewActions.bindAction(id, action);
    }

    /**
      *  Getter for access to general view state and handlers.
      *  @return View state and handlers.
      */
    public SessionState getActionState()
    {
        return viewActions.getContext();
    }

    //
    // ----- Menu definition ------
    //

    /**
      *  Builder for the standard change report menu bar structure.
      *  @return The menu bar definition.
      */
    private static MenuBarModel buildChangeReportMenu()
    {
        final MenuBarModel root = new MenuBarModel("Change Report");
        {
            root.add(createChangeReportSubmenu());
            root.add(ViewActions.createMenu(MenuNames.getEditMenu()));
            root.add(ViewActions.createViewMenu(MenuNames.getViewMenu()));
            root.add(ViewActions.createNavigationMenu(MenuNames.getNavigateMenu()));
            root.add(createWindowSubmenu());
            // Called after every submenu is added.
            root.complete();
        }
        return root;
    }

    /**
      *  Builds the change report menu.
      *  @return An action sequence that represents the file menu.
      */
    private static ToolbarModel createChangeReportSubmenu()
    {
        ToolbarModel model = new ToolbarModel(MenuNames.getFileMenu());
        model.add(compareAction);
        model.add(logAction);
        model.addSeparator();
        model.add(createPatchAction);
        model.addSeparator();
        model.add(moveToChangesetAction);
        model.add(editChangesetAction);
        model.addSeparator();
        model.add(ManagedWindow.closeAction);
        return model;
    }

    /**
      *  Creates the standard main window view submenu.
      *  @return The standard main window view submenu.
      */
    private static ToolbarModel createWindowSubmenu()
    {
        final ToolbarModel menu = new ToolbarModel(MenuNames.getWindowMenu());
        // Leaves a named section that the window menu support fills when the menu bar is built.
        menu.addGroup("window");
        return menu;
    }

}
