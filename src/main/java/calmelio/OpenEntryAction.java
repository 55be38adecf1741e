package calmelio;

/**
 * Menu action that opens the About dialog with the app paths, the date format of the user
 * interface settings and the license the program runs under.
 */
public final class OpenEntryAction extends MenuAction {
    private final AppPaths viewData;
    private final LicenseInfo notifier;
    private final DialogDisplayer parent;
    private final UserSettings2 settings;

    /**
     * The icon is set here and not in the constructor, so directly constructed instances have
     * none.
     */
    public static MenuAction create(DialogDisplayer displayer, AppPaths paths, UserSettings2 settings, LicenseInfo notifier) {
        OpenEntryAction action = new OpenEntryAction(paths, settings, notifier, displayer);
        action.setIcon(Icons.defaultIcon());
        return action;
    }

    /**
     * All four arguments must be non-null.
     */
    public OpenEntryAction(AppPaths paths, UserSettings2 settings, LicenseInfo notifier, DialogDisplayer displayer) {
        super(AboutStrings.getTitle());
        viewData = (AppPaths) Checks.requireNonNull(paths);
        this.settings = (UserSettings2) Checks.requireNonNull(settings);
        this.notifier = (LicenseInfo) Checks.requireNonNull(notifier);
        parent = (DialogDisplayer) Checks.requireNonNull(displayer);
    }

    public void perform() {
        // The date format is read each time the action runs, so changes apply without
        // rebuilding the action.
        parent.show(new AboutPane(this.viewData, settings.getUiSettings().getDateFormats().getDateFormat(), notifier));
    }
}
