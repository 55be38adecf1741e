/*
 * Menu action that copies the path it was created with to the clipboard when performed.
 */
package calmelio;

class ShowPathAction
    extends MenuAction
{
    final String path;
    final BugReportDialog owner;

    ShowPathAction( final BugReportDialog owner, final String path )
    {
        this.owner = owner;
        this.path = path;
    }


    public void perform()
    {
        UiUtil.copyToClipboard( this.path );
    }
}
