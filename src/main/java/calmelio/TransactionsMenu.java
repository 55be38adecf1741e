/*
 * Sets up the actions of a transactions window. The static block creates the action ids, registers
 * their texts, shortcuts and icons in one shared ActionGroup, and builds the menu bar model once
 * per class load. Each instance binds concrete actions to those ids over a TransactionTable and a
 * TransactionPanel, and builds popups, the toolbar and the menu bar from the shared layout. It
 * joins the ActionSetRegistry in onShow and leaves it in onHide.
 */
package calmelio;

import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

final class TransactionsMenu
        extends ActionSetBase {

    /**
     * Ids of this window's actions, created in the static block and shared by every instance.
     */
    private static final ActionId CHANGE_REPORT;
    private static final ActionId COMPARE;
    private static final ActionId COPY_SELECTED_FILES;
    private static final ActionId COPY_SELECTED_TRANSACTIONS;
    private static final ActionId COPY_TRANSACTION_DATE;
    private static final ActionId EXPORT_AS_XML;
    private static final ActionId LOG;
    private static final ActionId SELECT_IN_PROJECT;

    /**
     * Shared definitions for all ids, including those added by MainFrame.registerActions; each
     * instance hands it to the superclass together with the user's key bindings.
     */
    private static final ActionGroup actions;

    /**
     * Built once from the static layout; each createMenuBar call renders it against the calling
     * instance's action table.
     */
    private static final MenuBarModel menuBar;

    private final TransactionTable table;
    private final TransactionPanel delegate;
    private final ActionSetRegistry window;


    public static MenuBarModel getMenuBar() {
        return menuBar;
    }

    public static ActionGroup getActions() {
        return actions;
    }

    public static Map getActionMap() {
        return actions.toMap();
    }

    /**
     * The same TransactionPanel is passed as both delegate and separatable, so setReadOnly and the
     * copy and export actions act on one panel.
     */
    public static TransactionsMenu create(final AncestorComponent owner,
                                          final TransactionModel model,
                                          final BranchRef target,
                                          final MenuAction menuAction, final ActionContext2 ctx,
                                          final DialogDisplayer displayer) {
        final TransactionPanel sep = new TransactionPanel(owner);
        final TransactionTable table = new TransactionTable(model, new TransactionSorter());
        // hct links the file actions to the target branch and to the context's project.
        final FileActionSupport hct = new FileActionSupport(target, ctx, ctx.getProject());

        return new TransactionsMenu(table, sep, ctx.getActionSetRegistry(), hct, model,
                sep, menuAction, displayer, ctx);
    }


    private TransactionsMenu(final TransactionTable table, final TransactionPanel delegate,
                             final ActionSetRegistry transactionListener, final FileActionSupport hct,
                             final TransactionModel model, final TransactionPanel separatable,
                             final MenuAction menuAction, final DialogDisplayer displayer,
                             final ActionContext2 ctx) {
        // Key bindings are read from the application's user settings each time an instance is
        // built.
        super(actions, ctx.getApplication().getUserSettings().getKeyBindings());

        this.table = table;
        this.delegate = delegate;
        this.window = transactionListener;

        // Each setAction binds a concrete action to an id of the shared group. CLOSE reuses the
        // caller's menuAction, and the change report gets the labels Before and After.
        this.setAction(MainFrame.CLOSE, menuAction);
        this.setAction(CHANGE_REPORT, new ChangeReportAction(table, "Before", "After", hct, displayer));
        this.setAction(COMPARE, new ActionHandler(table, hct, displayer));
        this.setAction(COPY_SELECTED_FILES, new CopyFilesAction(table, table));
        this.setAction(COPY_SELECTED_TRANSACTIONS, new CopyTransactionsAction(separatable));
        this.setAction(COPY_TRANSACTION_DATE, new CopyDateAction(separatable));
        this.setAction(EXPORT_AS_XML, new ExportXmlAction(separatable, displayer));
        this.setAction(LOG, new LogAction(table, hct));
        this.setAction(SELECT_IN_PROJECT, new ComparatorErrorAction(table, hct, displayer));
        // The panel is activated only after every action has been bound.
        separatable.setActive(true);
    }


    /** The table of the files of the selected transactions. */
    public TransactionTable getTable() {
        return this.table;
    }

    public MenuAction getCompareAction() {
        return this.getActionTable().getAction(COMPARE);
    }

    /**
     * The table popup shows the selection items (compare, log, select in project, copy files),
     * while createContextPopup shows the common items; both resolve against this instance's action
     * table.
     */
    public JPopupMenu createPopupMenu() {
        final ToolbarModel menu = new ToolbarModel("TablePopup");
        addSelectionItems(menu);
        return menu.createPopup(this.getActionTable(), null);
    }

    /**
     * The two calls take opposite booleans: read-only turns table editing off and passes true to
     * the panel.
     */
    public void setReadOnly(final boolean b) {
        this.table.setEditable(!b);
        this.delegate.setReadOnly(b);
    }

    public JComponent decorate(final JComponent component) {
        return component;
    }

    public MenuAction getChangeReportAction() {
        return this.getActionTable().getAction(CHANGE_REPORT);
    }

    /**
     * The toolbar shows the change report, then compare and log after a separator.
     */
    public JComponent createToolbar() {
        final ToolbarModel menu = new ToolbarModel("Toolbar");
        menu.add(CHANGE_REPORT);
        menu.addSeparator();
        menu.add(COMPARE);
        menu.add(LOG);
        final ToolBar tb = ToolBar.create("Toolbar",
                true);
        menu.fillToolBar(tb, this.getActionTable());
        return tb.getComponent();
    }

    public JMenuBar createMenuBar(final List windowAdapter) {
        return TransactionsMenu.menuBar.createMenuBar(this.getActionTable(), windowAdapter);
    }

    /**
     * onShow registers first and then attaches, and onHide undoes the two steps in reverse order.
     */
    public void onShow() {
        this.window.add(this);
        this.attach();
    }

    public void onHide() {
        this.detach();
        this.window.remove(this);
    }

    public JPopupMenu createContextPopup() {
        final ToolbarModel menu = new ToolbarModel("TablePopup");
        addCommonItems(menu);
        return menu.createPopup(this.getActionTable(), null);
    }


    /**
     * Menu order is Files, Edit, Window, and complete is called only after all three have been
     * added.
     */
    private static MenuBarModel buildMenuBar() {
        final MenuBarModel menuBar2 = new MenuBarModel("Transactions");
        menuBar2.add(createFilesMenu());
        menuBar2.add(createCopyMenu());
        menuBar2.add(createWindowMenu());
        menuBar2.complete();
        return menuBar2;
    }

    /**
     * The Files menu holds the selection items, then a separator and the CLOSE id defined in
     * MainFrame.
     */
    private static ToolbarModel createFilesMenu() {
        final ToolbarModel files = new ToolbarModel(MenuNames.getFileMenu());
        addSelectionItems(files);
        files.addSeparator();
        files.add(MainFrame.CLOSE);
        return files;
    }

    private static ToolbarModel createCopyMenu() {
        final ToolbarModel menu = new ToolbarModel(MenuNames.getEditMenu());
        addCommonItems(menu);
        return menu;
    }

    private static ToolbarModel createWindowMenu() {
        final ToolbarModel menu = new ToolbarModel(MenuNames.getWindowMenu());
        // The Window menu contains only the group named window and no fixed items.
        menu.addGroup("window");
        return menu;
    }


    /**
     * Shared by the Edit menu and the context popup, so a change here alters both.
     */
    private static void addCommonItems(final ToolbarModel menu) {
        menu.add(CHANGE_REPORT);
        menu.addSeparator();
        menu.add(COPY_SELECTED_TRANSACTIONS);
        menu.add(COPY_TRANSACTION_DATE);
        menu.add(EXPORT_AS_XML);
    }

    /**
     * Shared by the Files menu and the table popup.
     */
    private static void addSelectionItems(final ToolbarModel menu) {
        menu.add(COMPARE);
        menu.add(LOG);
        menu.addSeparator();
        menu.add(SELECT_IN_PROJECT);
        menu.addSeparator();
        menu.add(COPY_SELECTED_FILES);
    }

    static {
        // The ids must exist before the add and register calls below, and the menu bar is built
        // last because its layout refers to them.
        CHANGE_REPORT = ActionId.create("change-report");
        COMPARE = ActionId.create("compare");
        COPY_SELECTED_FILES = ActionId.create("copy-selected-files");
        COPY_SELECTED_TRANSACTIONS = ActionId.create("copy-selected-transactions");
        COPY_TRANSACTION_DATE = ActionId.create("copy-transaction-date");
        EXPORT_AS_XML = ActionId.create("export-as-xml");
        LOG = ActionId.create("log");
        SELECT_IN_PROJECT = ActionId.create("select-in-project");
        actions = new ActionGroup();
        // MainFrame.registerActions runs on the group before this class adds its own ids.
        MainFrame.registerActions(TransactionsMenu.actions);
        // Each add call sets a name and description and then chains a shortcut and a toolbar icon.
        // Each register call passes a KeyStroke or null, the texts, then null and an empty
        // argument array.
        TransactionsMenu.actions.add(TransactionsMenu.CHANGE_REPORT,
                CompareMessages2.getChangeReportName(), CompareMessages2.getChangeReportDescription())
                .withToolbarIcon(IconSet.getInstance().getChangeReportIcon(), CompareMessages2.getChangeReportName());
        TransactionsMenu.actions.add(TransactionsMenu.COMPARE,
                ActionTexts.getCompareName(), ActionTexts.getCompareDescription())
                .withShortcut(77, KeyModifiers.MENU_SHORTCUT)
                .withToolbarIcon(IconSet.getInstance().getCompareIcon(), ActionTexts.getCompareName());
        // This is the only register call with a KeyStroke; the other register calls pass null.
        TransactionsMenu.actions.register(TransactionsMenu.COPY_SELECTED_FILES,
                KeyStroke.getKeyStroke(67, KeyModifiers.MENU_SHORTCUT),
                "Copy Selected File Information",
                "Copy the displayed information for the selected files to the clipboard.",
                null, new Object[0]);
        TransactionsMenu.actions.register(TransactionsMenu.COPY_SELECTED_TRANSACTIONS,
                null, "Copy Selected Transaction Information",
                "Copy the displayed information for the selected transactions to the clipboard.",
                null, new Object[0]);
        TransactionsMenu.actions.register(TransactionsMenu.COPY_TRANSACTION_DATE,
                null, ReportTexts.copyDateName(),
                ReportTexts.copyDateDescription(), null, new Object[0]);
        TransactionsMenu.actions.register(TransactionsMenu.EXPORT_AS_XML,
                null, ReportTexts.exportXmlName(),
                ReportTexts.exportXmlDescription(), null, new Object[0]);
        TransactionsMenu.actions.add(TransactionsMenu.LOG,
                ActionTexts.getLogName(), ActionTexts.getLogDescription())
                .withShortcut(76, KeyModifiers.MENU_SHORTCUT)
                .withToolbarIcon(IconSet.getInstance().getLogIcon(), ActionTexts.getLogName());
        TransactionsMenu.actions.register(TransactionsMenu.SELECT_IN_PROJECT,
                null, ActionTexts.getSelectInProjectName(),
                ActionTexts.getSelectInProjectDescription(), null, new Object[0]);
        // Built after every registration, so each id in the layout is already defined.
        menuBar = buildMenuBar();
    }

}
