package calmelio;

import java.io.File;

/**
 * Panel for importing a single directory.
 */
final class FileOperationPanel
    extends ComposedPanel
    implements TaskFactory
{

    // fields
    /** Gloabl code change action context. */
    private final ActionContext2 context;

    /** Toolbar for migration operations. */
    private final ImportToolbar toolbar;

    /** List of files to import. */
    private final ImportFileList fileList;

    /** Status bar. */
    private final ImportStatusBar statusBar;

    /** Detail pane. */
    private final ImportDetails detailPane;

    /** Settings containing the action settings. */
    private final UserSettings2 settings;

    /** Session to use for communication with the server. */
    private final Session session;

    /** Directory to import; null for none. */
    private File file;

    /** Revision to import to; null for none. */
    private String revision;

    /** Entrys for the file list. */
    private ItemSelection selectedItems;

    /** Comment for the import. */
    private String comment;


    /**
     * Constructor.
     *
     * @param    context    settings to use.
     *
     * @nullable    no
     */
    public FileOperationPanel(ActionContext2 context)
    {
        // Uses the context's own session.
        this(context, context.getSession());
    }


    /**
     * Constructor.
     *
     * @param    context    global code change action context.
     * @param    session    session to communicate with the server.
     *
     * @nullable    no
     */
    private FileOperationPanel(
        ActionContext2 context, Session session)
    {
        // initialize
        super(new PanelContext(session));

        this.context = context;
        this.settings = context.getApplication().getSettings();
        this.session = session;

        // create layout
        setHeader(ImportResources.getTitle());
        addPart(new SessionHeader(this.session));

        // create toolbar
        toolbar = new ImportToolbar(context, ImportResources.getToolbarName());
        addPart(toolbar);

        // create childs
        final RepositoryList fileNames
            = context.getApplication().getProjectTree();
        final AppFrame appFrame = context.getApplication();
        fileList = new ImportFileList(
            this,
            new FileListHandler(
                this, appFrame, session, fileNames),
            settings.getActionSettings().getFileListLayout(),
            session);
        addPart(fileList);
        statusBar = new ImportStatusBar(this);
        addPart(statusBar);

        // create child components
        detailPane = new ImportDetails(session, context.getRepositoryRoot().getReaderProvider());
        addPart(detailPane);

        // layout child components
        layoutParts();
    }


    /**
     * Sets the selected items.
     *
     * @param    items    items to use.
     *
     * @nullable    no
     */
    public void setSelectedItems(ItemSelection items)
    {
        Checks.requireNonNull(items);

        // store items
        selectedItems = items;

        // update panel
        fileList.setItems(items);
        detailPane.setItems(items);
    }


    protected void refreshAll()
    {
        // delegate
        super.refreshAll();
        toolbar.refresh();
        fileList.refresh();
        statusBar.refresh();
    }


    /**
     * Sets the file to import.
     *
     * @param    file    file to import.
     *
     * @nullable    no
     */
    public void setFile(File file)
    {
        // A null file fails on getName, after the field has already been set.
        this.file = file;

        // update gui
        fileList.setRootName(file.getName());
        detailPane.setFile(file);
        updateState();
    }


    /**
     * Sets the target revision.
     *
     * @param    revision    target revision.
     *
     * @nullable    no
     */
    public void setRevision(String revision)
    {
        this.revision = revision;

        // update gui
        statusBar.setRevision(revision);
        detailPane.setRevision(revision);
    }


    /**
     * Sets the comment with which the add is performed.
     *
     * @param    comment    comment to use.
     *
     * @nullable    new
     */
    public void setComment(String comment)
    {
        this.comment = comment;

        // update gui
        detailPane.setComment(comment);
    }


    /**
     * Creates the asynchronous task which does the work.
     *
     * @return    asynchronous action request.
     *
     * @nullable no
     */
    public ActionRequest createTask()
    {
        // create task
        final CvsOperation statement;
        // Uses the current revision, which may still be null if none was set.
        statement = detailPane.createImport(revision, comment);

        // remember the selected items
        context.getApplication().getItemStore().store(
            selectedItems);

        // create simulated workspace to use for the action
        final Workspace workspace;
        // The workspace is temporary, named after the comment and rooted at the file to import.
        workspace = Workspace.load(settings);
        workspace.setName(comment);
        // The file must be set before this call, or getAbsolutePath fails on null.
        workspace.setRootPath(file.getAbsolutePath());

        // create action
        final ItemLoader localNode;
        localNode = createEntryFor(
            file,
            Possibilities.create(
                workspace.getRoot(),
                settings,
                settings.getConnectionSettings()));

        return ActionTask.create(
            new PerformCheckedAction(
                statement,
                localNode,
                workspace, context),
            context.getApplication().getExecutor(),
            session);
    }


    /**
     * Creates an entry for the specified file and possibility provider.
     *
     * @param    file    file to create entry for.
     * @param    provider    possibility provider to use when creating the
     *                      entries.
     *
     * @return    created entry.
     *
     * @nullable    no
     */
    private ItemLoader createEntryFor(
        File file, PossibilitySet provider)
    {
        // The loader resolves the selected items from the store, so they must have been stored
        // first.
        return ItemLoader.forFile(
            context.getApplication()
                .getItemStore()
                .resolve(selectedItems),
            file,
            context.getPreferences(),
            session, provider.getProvider());
    }


    /**
     * The directory, the module and the repository profile must be given before the import
     * runs.
     */
    protected void checkInput() throws PrefsException
    {
        if (file == null || !file.isDirectory())
        {
            throw new PrefsException(null, "Please choose the directory to import.");
        }
        if (revision == null)
        {
            throw new PrefsException(null, "Please enter the name of the module.");
        }
        if (selectedItems == null || selectedItems.getSelectedItem() == null)
        {
            throw new PrefsException(null, "Please choose the repository to import into.");
        }
    }


    // static methods
    static UserSettings2 getSettings(
        FileOperationPanel owner)
    {
        return owner.settings;
    }

    static ItemLoader createEntry(
        FileOperationPanel owner, File file,
        PossibilitySet provider)
    {
        return owner.createEntryFor(file, provider);
    }

    static Session getSession(
        FileOperationPanel owner)
    {
        return owner.session;
    }

}
