package calmelio;

import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

final class TransactionsMenu
        extends ActionHost
        implements ViewActions {

    private static final ActionId CHANGE_REPORT;
    private static final ActionId COMPARE;
    private static final ActionId COPY_SELECTED_FILES;
    private static final ActionId COPY_SELECTED_TRANSACTIONS;
    private static final ActionId COPY_TRANSACTION_DATE;
    private static final ActionId EXPORT_AS_XML;
    private static final ActionId LOG;
    private static final ActionId SELECT_IN_PROJECT;

    private static final ActionGroup actions;

    private static final MenuBarModel menuBar;

    private final TransactionTable table;
    private final ViewActions delegate;
    private final ViewRegistry window;


    public static MenuBarModel getMenuBar() {
        return menuBar;
    }

    public static ActionGroup getActions() {
        return actions;
    }

    public static Map getActionMap() {
        return actions.toMap();
    }

    public static TransactionsMenu create(final AncestorComponent owner,
                                          final ViewActions delegate, final TransactionModel model,
                                          final Target target, final TableOptions options,
                                          final MenuAction menuAction, final ActionContext2 ctx,
                                          final ResultDisplay displayer) {
        final TransactionPanel sep = new TransactionPanel(owner);
        final TransactionTable table = new TransactionTable(model, new TransactionSorter(), new ListingAdapter());
        final FileActionSupport hct = new FileActionSupport(target, ctx, options);

        return new TransactionsMenu(table, new ViewActionsAdapter(sep, delegate), ctx.getViewRegistry(), hct, model,
                sep, menuAction, displayer, ctx);
    }


    private TransactionsMenu(final TransactionTable table, final ViewActions delegate,
                             final ViewRegistry transactionListener, final FileActionSupport hct,
                             final TransactionModel model, final TransactionPanel separatable,
                             final MenuAction menuAction, final ResultDisplay displayer,
                             final ActionContext2 ctx) {
        // The shared static action group is combined with shortcuts and icons from the application
        // settings.
        super(actions, ctx.getApplication().getSettings().getShortcuts(), ctx.getApplication().getIcons());

        this.table = table;
        this.delegate = delegate;
        this.window = transactionListener;

        final FileStore kirk = ctx.getApplication().getServices().getFileStore();

        this.bind(ActiveItemProvider.ACTIVE_ITEM, menuAction);
        this.bind(CHANGE_REPORT, new ChangeReportAction(separatable, model, hct, kirk, displayer));
        this.bind(COMPARE, new ActionHandler(table, hct, displayer));
        this.bind(COPY_SELECTED_FILES, new CopyFilesAction(table, table.getFileSelection()));
        this.bind(COPY_SELECTED_TRANSACTIONS, new ProjectListener(separatable));
        this.bind(COPY_TRANSACTION_DATE, new CopyDateAction(separatable));
        this.bind(EXPORT_AS_XML, new ExportXmlAction(separatable, kirk, displayer));
        this.bind(LOG, new LogAction(table, hct));
        this.bind(SELECT_IN_PROJECT, new ComparatorErrorAction(table, hct, displayer));
        // The panel is activated only after all actions are bound.
        separatable.setActive(true);
    }


    public MenuAction getCompareAction() {
        return this.getActionSet().getAction(COMPARE);
    }

    public JPopupMenu createPopupMenu() {
        final ToolbarModel menu = new ToolbarModel("TablePopup");
        addSelectionItems(menu);
        // The popup holds the selection items only.
        return menu.createPopup(this.getActionSet(), null);
    }

    public void setReadOnly(final boolean b) {
        this.table.setEditable(!b);
        this.delegate.setReadOnly(b);
    }

    public JComponent decorate(final JComponent component) {
        return component;
    }

    public MenuAction getChangeReportAction() {
        return this.getActionSet().getAction(CHANGE_REPORT);
    }

    public JComponent createToolbar() {
        final ToolbarModel menu = new ToolbarModel("Toolbar");
        menu.add(CHANGE_REPORT);
        menu.addSeparator();
        menu.add(COMPARE);
        menu.add(LOG);
        final ToolBar tb = ToolBar.create("Toolbar",
                true);
        menu.fillToolBar(tb, this.getActionSet());
        return tb.getComponent();
    }

    public JMenuBar createMenuBar(final ActiveItemProvider windowAdapter) {
        // Every instance builds from the one static sealed model, adding the window items of its
        // own window.
        return TransactionsMenu.menuBar.createMenuBar(this.getActionSet(), windowAdapter.getSelectionMenu());
    }

    /**
     * Registering comes before activate; onHide undoes these steps in reverse order.
     */
    public void onShow() {
        this.window.register(this);
        this.activate();
    }

    public void onHide() {
        this.deactivate();
        this.window.unregister(this);
    }

    public PopupHolder createContextPopup() {
        final ToolbarModel menu = new ToolbarModel("TablePopup");
        addCommonItems(menu);
        // The context popup holds the common items only, not the selection items.
        return PopupHolder.of(menu.createPopup(this.getActionSet(), null));
    }


    private static MenuBarModel buildMenuBar() {
        final MenuBarModel menuBar2 = new MenuBarModel("Transactions");
        menuBar2.add(createFilesMenu());
        menuBar2.add(createCopyMenu());
        menuBar2.add(createWindowMenu());
        // Sealed once, since this one model is shared by every instance.
        menuBar2.complete();
        return menuBar2;
    }

    private static ToolbarModel createFilesMenu() {
        final ToolbarModel files = new ToolbarModel(MenuTexts.filesMenu());
        addSelectionItems(files);
        files.addSeparator();
        files.add(ActiveItemProvider.ACTIVE_ITEM);
        return files;
    }

    private static ToolbarModel createCopyMenu() {
        final ToolbarModel menu = new ToolbarModel(MenuTexts.copyMenu());
        addCommonItems(menu);
        return menu;
    }

    private static ToolbarModel createWindowMenu() {
        final ToolbarModel menu = new ToolbarModel(MenuTexts.windowMenu());
        menu.addGroup("window");
        return menu;
    }


    private static void addCommonItems(final ToolbarModel menu) {
        menu.add(CHANGE_REPORT);
        menu.addSeparator();
        menu.add(COPY_SELECTED_TRANSACTIONS);
        menu.add(COPY_TRANSACTION_DATE);
        menu.add(EXPORT_AS_XML);
    }

    private static void addSelectionItems(final ToolbarModel menu) {
        menu.add(COMPARE);
        menu.add(LOG);
        menu.addSeparator();
        menu.add(SELECT_IN_PROJECT);
        menu.addSeparator();
        menu.add(COPY_SELECTED_FILES);
    }

    static {
        CHANGE_REPORT = ActionId.create("change-report");
        COMPARE = ActionId.create("compare");
        COPY_SELECTED_FILES = ActionId.create("copy-selected-files");
        COPY_SELECTED_TRANSACTIONS = ActionId.create("copy-selected-transactions");
        COPY_TRANSACTION_DATE = ActionId.create("copy-transaction-date");
        EXPORT_AS_XML = ActionId.create("export-as-xml");
        LOG = ActionId.create("log");
        SELECT_IN_PROJECT = ActionId.create("select-in-project");
        actions = new ActionGroup();
        ActiveItemProvider.registerActions(TransactionsMenu.actions);
        TransactionsMenu.actions.register(TransactionsMenu.CHANGE_REPORT,
                ReportTexts.changeReportName(), ReportTexts.changeReportDescription())
                .withIcon(IconSet.getInstance().getChangeReportIcon(), ReportTexts.changeReportName());
        TransactionsMenu.actions.register(TransactionsMenu.COMPARE,
                TableTexts.compareName(), TableTexts.compareDescription())
                .withShortcut(77, KeyModifiers.MENU_SHORTCUT)
                .withIcon(IconSet.getInstance().getCompareIcon(), TableTexts.compareName());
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
        TransactionsMenu.actions.register(TransactionsMenu.LOG,
                TableTexts.logName(), TableTexts.logDescription())
                .withShortcut(76, KeyModifiers.MENU_SHORTCUT)
                .withIcon(IconSet.getInstance().getLogIcon(), TableTexts.logName());
        TransactionsMenu.actions.register(TransactionsMenu.SELECT_IN_PROJECT,
                null, TableTexts.selectInProjectName(),
                TableTexts.selectInProjectDescription(), null, new Object[0]);
        menuBar = buildMenuBar();
    }

}
