/*
 * Builds a CheckoutTask2 from the main frame's update-check setting, dialog displayer, release
 * date and license edition, then registers itself with the ActionContext so that its enabled state
 * follows that context.
 */
package calmelio;

/**
 * Task action that is disabled while its {@link ActionContext} is busy.
 */
public final class EnablementAction extends CheckoutTask2 implements ContextListener {
    public EnablementAction(final MainFrame context,
            final ActionContext actionContext,
            final AutoUpdater updater,
            final UpdateOptions shutdownAction,
            final Registry options) {
        super(updater,
                context.getSettings().getUpdateCheck(),
                new MainFrameAdapter(context),
                context.getDialogDisplayer(),
                options.getReleaseDate(),
                context.getApplication().getApp().getLicenseInfo().getEdition(),
                shutdownAction);
        // onStateChanged is not called here, so until the context fires its first change the
        // enabled state is whatever CheckoutTask2 set.
        actionContext.addListener(this);
    }

    public void onStateChanged(final ActionContext actionContext) {
        // The action is disabled while the context is busy and enabled again once it is idle.
        setEnabled(!actionContext.isBusy());
    }
}
