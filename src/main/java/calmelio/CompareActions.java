/*
 * Defines the actions, menus and toolbars of a compare window. The static block registers every
 * action id with its texts, shortcuts and icons in one shared ActionGroup. It then builds a single
 * menu bar model that all instances share. Each instance binds its own action objects to those
 * ids, and they all use one CompareController, so setEditable switches them together.
 * registerListeners and unregisterListeners are meant to be called in pairs, and each undoes the
 * other's steps in reverse order.
 */
package calmelio;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

final class CompareActions extends ActionSetBase
{
  //~ Static fields/initializers ---------------------------------------------------------------------------------------

  private static final ActionId fileCloseAction = ActionId.create("file-close");
  private static final ActionId changeReportAction = ActionId.create("change-report");
  private static final ActionId compareAction = ActionId.create("compare");
  private static final ActionId copySelectedInfoAction = ActionId.create("copy-selected-information");
  private static final ActionId logAction = ActionId.create("log");
  private static final ActionId refreshAction = ActionId.create("refresh");
  private static final ActionId selectInProjectAction = ActionId.create("select-in-project");
  private static final ActionId viewRecursiveAction = ActionId.create("view-recursive");
  private static final ActionId viewUnchangedAction = ActionId.create("view-unchanged");
  private static final ActionGroup actions = new ActionGroup();
  /**
   * This is assigned last in the static block, because buildCompareMenu refers to ids that must
   * already be registered in the group.
   */
  private static final MenuBarModel compareMenu;

  static {
    MainFrame.registerActions(actions);
    actions.add(changeReportAction, CompareMessages2.getChangeReportName(),
        CompareMessages2.getChangeReportDescription()).withToolbarIcon(IconSet.getInstance().getChangeReportIcon(),
        CompareMessages2.getChangeReportName());
    // Compare gets KeyModifiers.MENU_SHORTCUT plus M, log gets the same modifier plus L, and
    // refresh gets F5 with no modifier.
    actions.add(compareAction, ActionTexts.getCompareName(), ActionTexts.getCompareDescription())
        .withShortcut(KeyEvent.VK_M, KeyModifiers.MENU_SHORTCUT)
        .withToolbarIcon(IconSet.getInstance().getCompareIcon(), ActionTexts.getCompareName());
    // Copy-information has a key stroke but no toolbar icon. Select-in-project, registered below,
    // has neither a key stroke nor an icon.
    actions.register(copySelectedInfoAction, KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyModifiers.MENU_SHORTCUT),
        ActionTexts.getCopyInfoName(), ActionTexts.getCopyInfoDescription(), null, new Object[0]);
    actions.add(logAction, ActionTexts.getLogName(), ActionTexts.getLogDescription())
        .withShortcut(KeyEvent.VK_L, KeyModifiers.MENU_SHORTCUT)
        .withToolbarIcon(IconSet.getInstance().getLogIcon(), ActionTexts.getLogName());
    actions.add(refreshAction, ActionTexts.getRefreshName(), ActionTexts.getRefreshDescription())
        .withShortcut(KeyEvent.VK_F5, 0)
        .withToolbarIcon(IconSet.getInstance().getRefreshIcon(), ActionTexts.getRefreshName());
    actions.register(selectInProjectAction, null, ActionTexts.getSelectInProjectName(),
        ActionTexts.getSelectInProjectDescription(), null, new Object[0]);
    actions.register(viewRecursiveAction, null, ActionTexts.getRecursiveName(), ActionTexts.getRecursiveDescription(),
        IconSet.getInstance().getRecursiveIcon(), new Object[0]);
    actions.register(viewUnchangedAction, null, CompareMessages2.getUnchangedFilesLabel(),
        CompareMessages2.getUnchangedFilesDescription(), IconSet.getInstance().getUnchangedIcon(), new Object[0]);
    // The menu model is built after every id above is registered, so every menu entry refers to an
    // action in the group.
    compareMenu = buildCompareMenu();
  }

  //~ Instance fields --------------------------------------------------------------------------------------------------

  private final ActionSetRegistry windowListener;
  private final CompareController controller;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  /**
   * Creates a new CompareActions object.
   */
  public CompareActions(
      CompareSource localEntry, ToggleFilter filter, RefreshHandler refresher, String leftLabel, String rightLabel,
      MenuAction closeAction, ActionContext2 context, BranchRef relativePath, ProjectModel project,
      DialogDisplayer selectInProject)
  {
    // Key bindings come from the user settings and go to the base class together with the shared
    // group.
    super(actions, context.getApplication().getUserSettings().getKeyBindings());
    Checks.requireNonNull(localEntry);
    Checks.requireNonNull(refresher);
    Checks.requireNonNull(context);
    Checks.requireNonNull(relativePath);
    Checks.requireNonNull(project);
    Checks.requireNonNull(selectInProject);
    windowListener = context.getActionSetRegistry();
    // One controller over the local entry is shared by every action bound below.
    controller = new CompareController(localEntry);

    FileActionSupport task = new FileActionSupport(relativePath, context, project);
    setAction(fileCloseAction, closeAction);
    setAction(copySelectedInfoAction, new CopyFilesAction(controller, localEntry));
    setAction(compareAction, new CompareFilesAction(controller, task, selectInProject));
    setAction(logAction, new LogAction(controller, task));
    setAction(selectInProjectAction, new ComparatorErrorAction(controller, task, selectInProject));
    setAction(viewRecursiveAction, new ViewRecursiveAction(controller, localEntry));
    // View-unchanged and refresh get the controller through wrap. The other actions receive it as
    // a constructor argument.
    setAction(viewUnchangedAction, controller.wrap(new ShowUnchangedAction(filter)));
    setAction(refreshAction, controller.wrap(new RefreshCompareAction(refresher)));
    setAction(changeReportAction, new ChangeReportAction(controller, leftLabel, rightLabel, task, selectInProject));
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  public static MenuBarModel getCompareMenu()
  {
    return compareMenu;
  }

  public static ActionGroup getActionGroup()
  {
    return actions;
  }

  public static Map getActionMap()
  {
    return actions.toMap();
  }

  public MenuAction getCompareActionItem()
  {
    // This returns the object bound to the compare id in this instance's own table, not in the
    // static group.
    return getActionTable().getAction(compareAction);
  }

  /**
   * Creates the panel context menu.
   *
   * @return the new popup menu
   */
  public JPopupMenu createTablePopupMenu()
  {
    // The popup repeats the top of the File menu: compare, log and change report, a separator,
    // then select-in-project.
    ToolbarModel menu = new ToolbarModel("TablePopup");
    addCloseSection(menu);
    return menu.createPopup(getActionTable(), null);
  }

  public void setEditable(boolean isEditable)
  {
    // The flag is inverted. For example, setEditable(false) makes the controller read-only.
    controller.setReadOnly(!isEditable);
  }

  public JComponent createToolbar()
  {
    ToolbarModel rootMenu = new ToolbarModel("Toolbar");
    rootMenu.add(refreshAction);
    rootMenu.addSeparator();
    rootMenu.add(compareAction);
    rootMenu.add(changeReportAction);
    rootMenu.add(logAction);

    ToolBar toolbar = ToolBar.create("Toolbar", true);
    rootMenu.fillToolBar(toolbar, getActionTable());
    return toolbar.getComponent();
  }

  /**
   * Creates a table toolbar.
   *
   * @return the new toolbar
   */
  public JComponent createFileTableToolbar(JComponent barMenu)
  {
    ToolbarModel rootMenu = new ToolbarModel("FileTableToolbar");
    rootMenu.addSeparator();
    rootMenu.add(viewRecursiveAction);
    rootMenu.add(viewUnchangedAction);

    ToolBar bar = ToolBar.create("fileTableToolBar", false);
    rootMenu.fillToolBar(bar, getActionTable());

    // The layout has one column and three rows: the given barMenu in row 0, a gap in row 1 and the
    // new toolbar in row 2.
    GridLayoutBuilder builder = new GridLayoutBuilder();
    builder.addRow();
    builder.addGapRow();
    builder.addRow();
    builder.addColumn();
    builder.add(barMenu, 0, 0, 1, 1, false, true, false, true);
    builder.add(bar.getComponent(), 0, 2, 1, 1, false, true, false, true);
    return builder.build();
  }

  /**
   * Creates the menu bar.
   *
   * @return the new menu bar
   */
  public JMenuBar createMenuBar(List provider)
  {
    // The menu structure is the shared static model, but actions are resolved through this
    // instance's table. The provider list is passed on unchanged.
    return compareMenu.createMenuBar(getActionTable(), provider);
  }

  /**
   * Registers the listeners for the compare window.
   *
   * @see #unregisterListeners()
   */
  public void registerListeners()
  {
    // The instance is added to the registry before attach. unregisterListeners reverses both
    // steps: detach first, then remove.
    windowListener.add(this);
    attach();
  }

  /**
   * Unregisters the listeners for the window.
   *
   * @see #registerListeners()
   */
  public void unregisterListeners()
  {
    detach();
    windowListener.remove(this);
  }

  /**
   * Creates the menu bar model for the compare window.
   *
   * @return the new menu bar model
   */
  private static MenuBarModel buildCompareMenu()
  {
    MenuBarModel rootMenu = new MenuBarModel("Compare Repository Files");
    rootMenu.add(createFileMenu());
    rootMenu.add(createChangeReportMenu());
    rootMenu.add(createViewMenu());
    rootMenu.add(createWindowMenu());
    // complete is called only after all four menus are added.
    rootMenu.complete();
    return rootMenu;
  }

  private static ToolbarModel createFileMenu()
  {
    ToolbarModel menu = new ToolbarModel(MenuNames.getFileMenu());
    addCloseSection(menu);
    menu.addSeparator();
    menu.add(fileCloseAction);
    return menu;
  }

  private static ToolbarModel createChangeReportMenu()
  {
    ToolbarModel menu = new ToolbarModel(MenuNames.getEditMenu());
    menu.add(copySelectedInfoAction);
    return menu;
  }

  private static ToolbarModel createViewMenu()
  {
    ToolbarModel menu = new ToolbarModel(MenuNames.getViewMenu());
    menu.add(viewRecursiveAction);
    menu.add(viewUnchangedAction);
    menu.addSeparator();
    menu.add(refreshAction);
    return menu;
  }

  private static ToolbarModel createWindowMenu()
  {
    ToolbarModel menu = new ToolbarModel(MenuNames.getWindowMenu());
    // The Window menu holds only the group named "window".
    menu.addGroup("window");
    return menu;
  }

  /**
   * Both the File menu and the table popup use this section, so changing it changes both.
   */
  private static void addCloseSection(ToolbarModel menu)
  {
    menu.add(compareAction);
    menu.add(logAction);
    menu.add(changeReportAction);
    menu.addSeparator();
    menu.add(selectInProjectAction);
  }
}
