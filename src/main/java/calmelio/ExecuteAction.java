/*
 * Menu action that runs a wizard to create a workspace, adds the result to the application's
 * project list and opens it, in a new window or not as the UI settings say.
 */
package calmelio;

public final class ExecuteAction
    extends MenuAction
{
    private final ActionContext2 context;

    public static Workspace createTask( final ProjectList projects, final UserSettings2 settings,
                                          final DialogDisplayer displayer )
    {
        final WizardData2 wizard = new WizardData2( projects, settings, displayer );
        // When show returns false, null is returned and the project list is left unchanged.
        if( !wizard.show() )
        {
            return null;
        }

        final Workspace task = wizard.createWorkspace();
        projects.addProject( task );

        return task;
    }


    public ExecuteAction( final ActionContext2 context )
    {
        this.context = (ActionContext2) Checks.requireNonNull( context );
    }


    public void perform()
    {
        Checks.requireNonNull( this.context );

        final AppFrame frame = this.context.getApplication();
        final UserSettings2 settings = frame.getSettings();
        final Workspace task = createTask( frame.getProjectList(), settings, this.context.getDialogDisplayer() );
        // A null task means no workspace was created, so nothing is opened.
        if( task == null )
        {
            return;
        }

        // The new-window setting may be null and is passed on as it is.
        WorkspaceOpener.open( task, this.context, settings.getUiSettings().getOpenProjectInNewWindowOrNull() );
    }
}
