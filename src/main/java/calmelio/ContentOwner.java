/*
 * Singleton registry that maps each settings key name to the class stored under it and the
 * provider that creates it. The single instance is built eagerly when the class loads, and the
 * constructor fills it in a fixed order: base settings, twelve typed keys, the table settings
 * registry, then two ignored names. Each key's class is cached in a static field on first use.
 */
package calmelio;

/**
 * Describes the project related settings and the factories creating them.
 */
public final class ContentOwner extends MappingRegistry {

  /**
   * Built during static initialization, before any caller can reach getInstance, so getInstance
   * never returns null.
   */
  private static final ContentOwner instance = new ContentOwner();

  public static ContentOwner getInstance() {
    return instance;
  }

  /**
   * Registers each settings key with its class and a provider bound to this owner. Base settings
   * are included before any key, and table and plain keys come after the typed
   * registrations.
   */
  private ContentOwner() {
    this.addAll( BaseSettings.describe() );
    Class settingsClass;
    if ((settingsClass = actionSettingsClass) == null) {
      // The component type of an empty DefaultContent array is DefaultContent.class itself; the
      // result is stored so that later constructions skip the array.
      settingsClass = actionSettingsClass = new DefaultContent[0].getClass().getComponentType();
    }

    // Five keys (ActionSettings, CompareRepositoryFilesSettings, EditSettings,
    // ListRepositoryFilesSettings and ProjectUISettings) share DefaultContent, and each one gets
    // its own ContextFactory bound to this registry.
    this.register("ActionSettings", settingsClass, new ContextFactory(this));
    if ((settingsClass = commitSettingsClass) == null) {
      settingsClass = commitSettingsClass = new CommitSettings[0].getClass().getComponentType();
    }

    this.register("CommitSettings", settingsClass, new CommitSettingsProvider(this));
    if ((settingsClass = compareRepositoryFilesSettingsClass) == null) {
      settingsClass = compareRepositoryFilesSettingsClass = new DefaultContent[0].getClass().getComponentType();
    }

    this.register("CompareRepositoryFilesSettings", settingsClass, new ContextFactory(this));
    if ((settingsClass = editSettingsClass) == null) {
      settingsClass = editSettingsClass = new DefaultContent[0].getClass().getComponentType();
    }

    this.register("EditSettings", settingsClass, new ContextFactory(this));
    if ((settingsClass = listRepositoryFilesSettingsClass) == null) {
      settingsClass = listRepositoryFilesSettingsClass = new DefaultContent[0].getClass().getComponentType();
    }

    this.register("ListRepositoryFilesSettings", settingsClass, new ContextFactory(this));
    if ((settingsClass = logSettingsClass) == null) {
      settingsClass = logSettingsClass = new LogSettings[0].getClass().getComponentType();
    }

    // LogSettings, Project, Projects, ProjectSettings, ShowTransactionSettings and UpdateSettings
    // each have a dedicated provider type, all constructed with this registry.
    this.register("LogSettings", settingsClass, new LogSettingsProvider(this));
    if ((settingsClass = projectClass) == null) {
      settingsClass = projectClass = new Workspace[0].getClass().getComponentType();
    }

    this.register("Project", settingsClass, new WorkspaceProvider(this));
    if ((settingsClass = projectsClass) == null) {
      settingsClass = projectsClass = new ProjectList[0].getClass().getComponentType();
    }

    this.register("Projects", settingsClass, new ProjectListProvider(this));
    if ((settingsClass = projectSettingsClass) == null) {
      settingsClass = projectSettingsClass = new CvsOptions[0].getClass().getComponentType();
    }

    this.register("ProjectSettings", settingsClass, new ProjectSettingsProvider(this));
    if ((settingsClass = projectUISettingsClass) == null) {
      settingsClass = projectUISettingsClass = new DefaultContent[0].getClass().getComponentType();
    }

    this.register("ProjectUISettings", settingsClass, new ContextFactory(this));
    if ((settingsClass = showTransactionSettingsClass) == null) {
      settingsClass = showTransactionSettingsClass = new TimeRangeSettings[0].getClass().getComponentType();
    }

    this.register("ShowTransactionSettings", settingsClass, new ShowTransactionSettingsProvider(this));
    if ((settingsClass = updateSettingsClass) == null) {
      settingsClass = updateSettingsClass = new ComboContent[0].getClass().getComponentType();
    }

    this.register("UpdateSettings", settingsClass, new UpdateSettingsProvider(this));
    // Table settings are added only after every typed key, so they come last among the registered
    // entries.
    this.addAll(TableSettings.createRegistry());
    // These two names are passed to ignore rather than register, so no class or provider is
    // attached to them here.
    this.ignore("TableColumnSorting");
    this.ignore("ChangeSetUISettings");
  }

  /**
   * These fields have no initializers, so the constructor, which runs while the instance field
   * initializes, finds them null and fills them instead of having its values overwritten
   * afterwards.
   */
  static Class showTransactionSettingsClass;
  static Class logSettingsClass;
  static Class commitSettingsClass;
  static Class projectsClass;
  static Class compareRepositoryFilesSettingsClass;
  static Class projectUISettingsClass;
  static Class actionSettingsClass;
  static Class listRepositoryFilesSettingsClass;
  static Class projectClass;
  static Class updateSettingsClass;
  static Class projectSettingsClass;
  static Class editSettingsClass;
}
