/*
 * Output listener that moves each command's output file to one fixed target file by copying it and
 * then deleting the source.
 */
package calmelio;

import java.io.File;
import java.io.IOException;

final class CheckoutCopier implements OutputListener {
  private static final Logger LOG = LogFactory.getLogger("sm.command.log.checkoutAs");
  private final File target;

  private final DialogDisplayer errorHandler;

  public CheckoutCopier(File target, DialogDisplayer errorHandler) {
    Checks.requireNonNull(target);
    this.target = target;
    this.errorHandler = errorHandler;
  }

  public void copyOutput(CommandOutput output) {
    File file = output.getFile();
    try {
      FileUtils.copyFile(file, target);
      // The delete runs only after a successful copy; a failed copy leaves the source in place,
      // logs the error and reports it through the dialog displayer.
      file.delete();
    } catch (IOException e) {
      LOG.error("", e);
      ErrorReporter.report(e, errorHandler);
    }
  }
}
