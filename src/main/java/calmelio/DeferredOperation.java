/*
 * Runnable that holds the details of one repository request (root, module, revision, target file,
 * user, password, access method and path). When run, it shows a bug-report dialog built from those
 * details through the dialog displayer.
 */
package calmelio;

import java.io.File;

class DeferredOperation implements Runnable {

    /**
     * All fields are set once by the constructor and are only read in run.
     */
    final String  root;
    final String  module;
    final String  revision;
    final File    targetFile;
    final String  user;
    final String  password;
    final String  method;
    final String  path;
    final DialogDisplayer    context;
    final Session owner;

    DeferredOperation(final Session        owner,
                      final String         root,
                      final String         module,
                      final String         revision,
                      final File           targetFile,
                      final String         user,
                      final String         password,
                      final String         method,
                      final String         path,
                      final DialogDisplayer context) {
        this.owner = owner;
        this.root = root;
        this.module = module;
        this.revision = revision;
        this.targetFile = targetFile;
        this.user = user;
        this.password = password;
        this.method = method;
        this.path = path;
        this.context = context;
    }

    public void run() {
        // The answer returned by answeredYes is discarded; running only shows the dialog.
        Dialogs.answeredYes(new BugReportDialog(root, module, revision,
                                         targetFile, user, password,
                                         method, path), context);
    }
}
