/*
 * Saves a file's modification time when it is constructed and writes it back after an operation
 * completes. restore returns true in both cases.
 */
package calmelio;

import java.io.File;

final class FileTimestampRestorer implements CompletionHandler
{
  //~ Instance fields --------------------------------------------------------------------------------------------------

  private final File file;
  private final long lastModified;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  public FileTimestampRestorer(File file)
  {
    Checks.requireNonNull(file);
    this.file = file;
    // The time is captured now, so this object must be created before the file is changed. For a
    // file that does not exist, File.lastModified returns 0.
    lastModified = file.lastModified();
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  public boolean restore(boolean completed, DialogDisplayer options)
  {
    // If completed is false, the file's time is left as it is.
    if (completed)
    {
      file.setLastModified(lastModified);
    }

    return true;
  }
}
