/*
 * Builds a WorkspaceDialogAction for each dialog source, passing the shared workspace and null as
 * its third argument.
 */
package calmelio;

/**
 * Creates new instances of {@link WorkspaceDialogAction}.
 *
 */
final class ActionFactory implements DialogFactory
{
    final Workspace workspace;

    ActionFactory(final Workspace workspace)
    {
        this.workspace = workspace;
    }

    public DialogHolder create(final DialogSource source)
    {
        return new WorkspaceDialogAction(source, workspace, null);
    }
}
