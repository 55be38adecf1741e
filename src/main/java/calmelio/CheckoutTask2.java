package calmelio;

import java.util.Date;

/**
 * A menu task that checks out a module through the updater, optionally at a date or tag.
 */
public class CheckoutTask2
        extends MenuAction {
    private final Updater updater;
    private final ModuleRef module;
    private final ProgressListener listener;
    private final DialogDisplayer parent;
    private final Date date;
    private final String tag;
    private final UpdateOptions options;

    public CheckoutTask2(Updater updater, ModuleRef module,
                         ProgressListener listener, DialogDisplayer parent,
                         Date date, String tag, UpdateOptions options) {

        this.updater = (Updater)Checks.requireNonNull(updater);
        this.module = (ModuleRef)Checks.requireNonNull(module);
        this.listener = (ProgressListener)Checks.requireNonNull(listener);
        this.parent = (DialogDisplayer)Checks.requireNonNull(parent);
        // Date and tag may be null; every other argument is required.
        this.date = date;
        this.tag = tag;
        this.options = (UpdateOptions)Checks.requireNonNull(options);

        setTitle(Prefs.getCheckoutTitle());
        setDescription(Prefs.getCheckoutDescription());
    }

    public void perform() {
        // The checkout is run as an update with the flags shown: true, then false.
        updater.update(module, date, tag, true, parent, listener, false,
                options);
    }
}
