package calmelio;

/**
 * The settings of the various operations.
 */
public final class UserSettings implements Content
{
    /**
     * settings for add operations
     */
    private AddSettings addSettings;
    /**
     * settings for check out operations
     */
    private CheckoutPreferences checkoutSettings;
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
    public AddSettings getAddSettings()
    {
        // Every group is created on first access, so the getters never return null, even after
        // loadSettings has read a missing entry as null.
        if (addSettings == null)
            addSettings = new AddSettings();
        return addSettings;
    }

    /**
     * @return The checkout settings.
     */
    public CheckoutPreferences getCheckoutSettings()
    {
        if (checkoutSettings == null)
            checkoutSettings = new CheckoutPreferences();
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
     * @see Content#saveSettings
     */
    public void saveSettings(final XmlWriter writer)
            throws XmlParseException
    {
        // Saving goes through the getters so each group is written even if it was never accessed,
        // except the change report settings, which are written from the field as is and may be
        // null.
        writer.writeContent("addSettings", getAddSettings());
        writer.writeContent("checkoutSettings", getCheckoutSettings());
        writer.writeContent("commitSettings", getCommitSettings());
        writer.writeContent("compareSettings", getCompareSettings());
        writer.writeContent("conflictSolverSettings", getConflictSolverSettings());
        writer.writeContent("changeReportSettings", changeReportSettings);
        writer.writeContent("exportBackupSettings", getExportBackupSettings());
        writer.writeContent("logSettings", getLogSettings());
        writer.writeContent("refreshSettings", getRefreshSettings());
        writer.writeContent("remoteStateSettings", getRemoteStateSettings());
        writer.writeContent("userManagerSettings", getUserManagerSettings());
    }

    /**
     * @see Content#loadSettings
     */
    public void loadSettings(final XmlReader reader)
            throws XmlParseException
    {
        // Each group is read with no default, so an entry missing from the file leaves the field
        // null until its getter creates a default.
        addSettings = (AddSettings) reader.readContent("addSettings", (Content) null);
        checkoutSettings = (CheckoutPreferences) reader.readContent("checkoutSettings", (Content) null);
        commitSettings = (CommitSettings) reader.readContent("commitSettings", (Content) null);
        compareSettings = (ComparatorSettings) reader.readContent("compareSettings", (Content) null);
        conflictSolverSettings = (ConflictSolverSettings) reader.readContent("conflictSolverSettings", (Content) null);
        changeReportSettings = (ViewUnchangedPreference) reader.readContent("changeReportSettings", (Content) null);
        exportBackupSettings = (ExportBackupSettings) reader.readContent("exportBackupSettings", (Content) null);
        logSettings = (LogSettings) reader.readContent("logSettings", (Content) null);
        refreshSettings = (RefreshSettings) reader.readContent("refreshSettings", (Content) null);
        remoteStateSettings = (RemoteStateSettings) reader.readContent("remoteStateSettings", (Content) null);
        userManagerSettings = (UserManagerSettings) reader.readContent("userManagerSettings", (Content) null);
    }
}
