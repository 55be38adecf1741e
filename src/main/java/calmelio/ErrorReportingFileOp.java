/*
 * File reveal operation that logs any IOException from a failed reveal as an error in the bug
 * report log.
 */
package calmelio;

import java.io.File;
import java.io.IOException;

class ErrorReportingFileOp extends FinderRevealer {

    final CommandMenuItem owner;

    ErrorReportingFileOp(final CommandMenuItem owner, OutputHandler mp) {
        super(mp);
        this.owner = owner;
    }

    @Override
    protected void onRevealFailed(IOException x, File f) {
        BugReportDialog.getLog().error(x);
    }
}
