package calmelio;

/**
 * Task action that is disabled while its {@link ActionContext} is busy.
 */
public final class EnablementAction extends CheckoutTask2 implements ContextListener {
    public EnablementAction(final MainFrame context,
            final ActionContext actionContext,
            final Updater updater,
            final TaskCallback shutdownAction,
            final TaskOptions options) {
        super(updater,
                context.getProject().getSettings().getRunner(),
                new MainFrameAdapter(context),
                context.getWindow(),
                options.getName(),
                options.getIcon(),
                shutdownAction);
        // Registered for its lifetime; enabled state follows later busy changes only.
        actionContext.addListener(this);
    }

    public void onStateChanged(final ActionContext actionContext) {
        // Disabled while the context is busy.
        setEnabled(!actionContext.isBusy());
    }
}
