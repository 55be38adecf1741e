/*
 * Action that is enabled when the session has one selected revision belonging to a known change
 * set; running it shows that change set through the resolver. Both canApplyTo and applyTo look the
 * change set up with ChangeSets.find, using the same repository reference and element source. The
 * constructor registers the action with the session it was given.
 */
package calmelio;

/**
 * Action that shows the change set of the selected revision.
 */
public final class LogTab extends PanelAction {

    private final LogResolver resolver;
    private final RepositoryReference repositoryRef;
    private final Resources settings;
    private final DialogDisplayer projectContext;
    private final ViewModel callbacks;
    private final ElementSource lookup;

    public LogTab(
    		SessionState session, 
    		LogResolver resolver,
    		RepositoryReference repositoryRef,
    		Resources settings,
    		DialogDisplayer projectContext,
    		ViewModel callbacks) {
        // The shorter constructor supplies a new ElementSetProvider as the lookup.
        this(session, resolver, repositoryRef, settings, projectContext, callbacks, new ElementSetProvider());
    }

    public LogTab(
    		SessionState session, 
    		LogResolver resolver,
    		RepositoryReference repositoryRef,
    		Resources settings,
    		DialogDisplayer projectContext,
    		ViewModel callbacks,
    		ElementSource lookup) {
        super(session);
        this.resolver = (LogResolver) Checks.requireNonNull(resolver);
        this.repositoryRef = (RepositoryReference) Checks.requireNonNull(repositoryRef);
        this.settings = (Resources) Checks.requireNonNull(settings);
        this.projectContext = (DialogDisplayer) Checks.requireNonNull(projectContext);
        this.callbacks = (ViewModel) Checks.requireNonNull(callbacks);
        // The lookup is the only argument stored without a null check.
        this.lookup = lookup;

        // Registration comes last, after every field is set, so calls from the session find the
        // action fully built.
        session.register(this);
    }

    protected boolean canApplyTo(SessionState session) {
        Revision selection = session.getSingleSelection();        
        if (selection == null) {
            return false;
        }
        // A selected revision with no change set disables the action just as an empty selection
        // does.
        ChangeSet changeSet = ChangeSets.find(selection, repositoryRef, lookup);
        return changeSet != null;
    }

    protected void applyTo(SessionState session) {
        Revision selection = session.getSingleSelection();     
        // applyTo expects canApplyTo to have passed; the change set is looked up again rather than
        // kept from the enablement check.
        Checks.requireNonNull(selection);
        
        ChangeSet changeSet = ChangeSets.find(selection, repositoryRef, lookup);
        resolver.show(changeSet, repositoryRef, settings, projectContext, callbacks);
    }

    // ------------------------------------------------------------------------------------------------------
    // Dispatch to the typed methods
    // ------------------------------------------------------------------------------------------------------
    protected void execute(Object genericmenuaction) {
        applyTo((SessionState)genericmenuaction);
    }

    protected boolean canApply(Object genericmenuaction) {
        return canApplyTo((SessionState)genericmenuaction);
    }

}
