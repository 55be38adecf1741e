package calmelio;

/**
 * The e-mail action of a bug report dialog: address, subject and text come from the dialog.
 */
class CommandMenuItem
    extends MailToAction
{
    final BugReportDialog owner;

    CommandMenuItem( final BugReportDialog owner )
    {
        this.owner = owner;
    }


    protected String describePerformance()
    {
        return BugReportDialog.getSupportAddress( this.owner );
    }


    protected String getSubject()
    {
        return BugReportDialog.getEmailSubject( this.owner );
    }


    protected String getBody()
    {
        return BugReportDialog.getReportText( this.owner );
    }


    public void perform()
    {
        super.perform();

        // On macOS the log file is also revealed in the Finder, so it can be attached to the mail.
        if( SystemInfo.isMacOs() )
        {
            new ErrorReportingFileOp( this, ActionMode.DEFAULT ).reveal( BugReportDialog.getFile( this.owner ) );
        }
    }
}
