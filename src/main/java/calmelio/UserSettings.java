package calmelio;

/**
 * The settings of the various operations.
 */
public final class UserSettings implements Content
{
    /**
     * settings for add operations
     */
    private KeywordSubstitutionOption addSettings;
    /**
     * settings for check out operations
     */
    private RepositoryPreferences checkoutSettings;
    /**
     * settings for commit operations
     */
    private CommitSettings commitSettings;
    /**
     * settings for compare operations
     */
    private ComparatorSettings compareSettings;
    /**
     * settings for conflict solver
     */
    private ConflictSolverSettings conflictSolverSettings;
    /**
     * change report settings
     */
    private ViewUnchangedPreference changeReportSettings;
    /**
     * Export/Backup settings
     */
    private ExportBackupSettings exportBackupSettings;
    /**
     * Settings for refresh operations
     */
    private RefreshSettings refreshSettings;
    /**
     * Remote state settings
     */
    private RemoteStateSettings remoteStateSettings;
    /**
     * The settings for the userManager
     */
    private UserManagerSettings userManagerSettings;
    /**
     * The settings for the cvs log view
     */
    private LogSettings logSettings;

    /**
     * @return The add settings.
     */
    public KeywordSubstitutionOption getAddSettings()
    {
        // Every group is created on first access, so the getters never return null, even after
        // loadSettings has read a missing entry as null.
        if (addSettings == null)
            addSettings = new KeywordSubstitutionOption();
        return addSettings;
    }

    /**
     * @return The checkout settings.
     */
    public RepositoryPreferences getCheckoutSettings()
    {
        if (checkoutSettings == null)
            checkoutSettings = new RepositoryPreferences();
        return checkoutSettings;
    }

    /**
     * @return commit settings
     */
    public CommitSettings getCommitSettings()
    {
        if (commitSettings == null)
            commitSettings = new CommitSettings();
        return commitSettings;
    }

    /**
     * @return Returns the compare settings.
     */
    public ComparatorSettings getCompareSettings()
    {
        if (compareSettings == null)
            compareSettings = new ComparatorSettings();
        return compareSettings;
    }

    /**
     * @return the conflict solver settings
     */
    public ConflictSolverSettings getConflictSolverSettings()
    {
        if (conflictSolverSettings == null)
            conflictSolverSettings = new ConflictSolverSettings();
        return conflictSolverSettings;
    }

    /**
     * @return the change report settings
     */
    public ViewUnchangedPreference getChangeReportSettings()
    {
        if (changeReportSettings == null)
            changeReportSettings = new ViewUnchangedPreference();
        return changeReportSettings;
    }

    /**
     * @return The exportBackupSettings.
     */
    public ExportBackupSettings getExportBackupSettings()
    {
        if (exportBackupSettings == null)
            exportBackupSettings = new ExportBackupSettings();
        return exportBackupSettings;
    }

    /**
     * @return The refresh settings.
     */
    public RefreshSettings getRefreshSettings()
    {
        if (refreshSettings == null)
            refreshSettings = new RefreshSettings();
        return refreshSettings;
    }

    /**
     * @return The remote state settings
     */
    public RemoteStateSettings getRemoteStateSettings()
    {
        if (remoteStateSettings == null)
            remoteStateSettings = new RemoteStateSettings();
        return remoteStateSettings;
    }

    /**
     * @return The userManager settings
     */
    public UserManagerSettings getUserManagerSettings()
    {
        if (userManagerSettings == null)
            userManagerSettings = new UserManagerSettings();
        return userManagerSettings;
    }

    /**
     * @return The settings for the cvs log view.
     */
    public LogSettings getLogSettings()
    {
        if (logSettings == null)
            logSettings = new LogSettings();
        return logSettings;
    }

    /**
     * @see Content#writeTo
     */
    public void writeTo(final XmlWriter writer)
            throws XmlParseException
    {
        // Saving goes through the getters so each group is written even if it was never accessed,
        // except the change report settings, which are written from the field as is and may be
        // null.
        writer.writeObject("addSettings", getAddSettings());
        writer.writeObject("checkoutSettings", getCheckoutSettings());
        writer.writeObject("commitSettings", getCommitSettings());
        writer.writeObject("compareSettings", getCompareSettings());
        writer.writeObject("conflictSolverSettings", getConflictSolverSettings());
        writer.writeObject("changeReportSettings", changeReportSettings);
        writer.writeObject("exportBackupSettings", getExportBackupSettings());
        writer.writeObject("logSettings", getLogSettings());
        writer.writeObject("refreshSettings", getRefreshSettings());
        writer.writeObject("remoteStateSettings", getRemoteStateSettings());
        writer.writeObject("userManagerSettings", getUserManagerSettings());
        writer.writeList("actions", actions);
    }

    /**
     * @see Content#readFrom
     */
    public void readFrom(final XmlReader reader)
            throws XmlParseException
    {
        // Each group is read with no default, so an entry missing from the file leaves the field
        // null until its getter creates a default.
        addSettings = (KeywordSubstitutionOption) reader.readObject("addSettings", (Content) null);
        checkoutSettings = (RepositoryPreferences) reader.readObject("checkoutSettings", (Content) null);
        commitSettings = (CommitSettings) reader.readObject("commitSettings", (Content) null);
        compareSettings = (ComparatorSettings) reader.readObject("compareSettings", (Content) null);
        conflictSolverSettings = (ConflictSolverSettings) reader.readObject("conflictSolverSettings", (Content) null);
        changeReportSettings = (ViewUnchangedPreference) reader.readObject("changeReportSettings", (Content) null);
        exportBackupSettings = (ExportBackupSettings) reader.readObject("exportBackupSettings", (Content) null);
        logSettings = (LogSettings) reader.readObject("logSettings", (Content) null);
        refreshSettings = (RefreshSettings) reader.readObject("refreshSettings", (Content) null);
        remoteStateSettings = (RemoteStateSettings) reader.readObject("remoteStateSettings", (Content) null);
        userManagerSettings = (UserManagerSettings) reader.readObject("userManagerSettings", (Content) null);
        actions.clear();
        reader.readList("actions", actions);
    }

    private final java.util.List actions = new java.util.ArrayList();

    /**
     * @return the custom commands ({@link FileStarter}) offered on a selection, the last used first.
     */
    public java.util.List getActions()
    {
        return actions;
    }

    private TableSettings fileListLayout;

    /**
     * @return the column layout of file lists in dialogs; kept while the program runs.
     */
    public TableSettings getFileListLayout()
    {
        if (fileListLayout == null)
            fileListLayout = new TableSettings();
        return fileListLayout;
    }
}
