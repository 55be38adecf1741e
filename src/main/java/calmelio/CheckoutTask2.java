package calmelio;

import java.util.Date;

/**
 * A menu action that lets the user check, through the updater, whether a newer version exists.
 */
public class CheckoutTask2
        extends MenuAction {
    private final AutoUpdater updater;
    private final ModuleRef module;
    private final ProgressListener listener;
    private final DialogDisplayer parent;
    private final Date date;
    private final String tag;
    private final UpdateOptions options;

    public CheckoutTask2(AutoUpdater updater, ModuleRef module,
                         ProgressListener listener, DialogDisplayer parent,
                         Date date, String tag, UpdateOptions options) {

        this.updater = (AutoUpdater)Checks.requireNonNull(updater);
        this.module = (ModuleRef)Checks.requireNonNull(module);
        this.listener = (ProgressListener)Checks.requireNonNull(listener);
        this.parent = (DialogDisplayer)Checks.requireNonNull(parent);
        // Date and tag may be null; every other argument is required.
        this.date = date;
        this.tag = tag;
        this.options = (UpdateOptions)Checks.requireNonNull(options);

        setName(Prefs.getCheckForUpdatesTitle());
        setTooltip(Prefs.getCheckForUpdatesDescription());
    }

    public void perform() {
        // Started by the user, so it runs even while automatic checks are disabled.
        updater.update(module, date, tag, true, parent, listener, false,
                options);
    }
}
