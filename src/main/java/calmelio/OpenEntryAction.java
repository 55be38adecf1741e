package calmelio;

/**
 * Menu action that opens the entry dialog with the app paths, the repository reminder setting and
 * a notifier.
 */
public final class OpenEntryAction extends MenuAction {
    private final AppPaths viewData;
    private final Notifier notifier;
    private final DialogDisplayer parent;
    private final UserSettings2 settings;

    /**
     * The icons are set here and not in the constructor, so directly constructed instances have
     * none.
     */
    public static MenuAction create(DialogDisplayer displayer, AppPaths paths, UserSettings2 settings, Notifier notifier) {
        OpenEntryAction action = new OpenEntryAction(paths, settings, notifier, displayer);
        action.setLargeIcon(MenuIcons.largeIcon());
        action.setSmallIcon(MenuIcons.smallIcon());
        return action;
    }

    /**
     * All four arguments must be non-null.
     */
    public OpenEntryAction(AppPaths paths, UserSettings2 settings, Notifier notifier, DialogDisplayer displayer) {
        viewData = (AppPaths) Checks.requireNonNull(paths);
        this.settings = (UserSettings2) Checks.requireNonNull(settings);
        this.notifier = (Notifier) Checks.requireNonNull(notifier);
        parent = (DialogDisplayer) Checks.requireNonNull(displayer);
    }

    public void perform() {
        // The reminder setting is read each time the action runs, so changes apply without
        // rebuilding the action.
        Dialogs.showEntry(new EntryDialog(this.viewData, settings.getUiSettings().getRepositoryConfig().getRemindAt(), notifier), parent);
    }
}
