package calmelio;

import java.io.File;

/**
 * Checks a file chosen to write output to: it must not be a directory, and an existing file
 * must be writable and is only accepted after the user confirmed to overwrite it.
 */
public final class OutputFileCheck implements FileValidator {

  private final String name;
  private final DialogDisplayer displayer;

  public OutputFileCheck(final String name, final DialogDisplayer displayer) {
    this.name = (String) Checks.requireNonNull((Object) name);
    this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
  }

  public boolean isAcceptable(File value) {
    // A directory also exists and may be writable, so it is rejected first.
    if (value.isDirectory()) {
      Dialogs.showError(name, Localizer.isDirectoryMessage(), null, displayer);
      return false;
    }
    // A file that does not exist yet is accepted without asking.
    if (!value.exists()) {
      return true;
    }
    if (!value.canWrite()) {
      Dialogs.showError(name, "The file '" + value.getAbsolutePath() + "' can't be written.", null, displayer);
      return false;
    }
    // Accepted only if the user confirms; any other answer rejects the file.
    return Dialogs.confirm(name, name, "The file '" + value.getAbsolutePath() + "' already exists. Do you want to overwrite it?",
        "Overwrite", true, displayer);
  }
}
