/*
 * Immutable pairing of a repository path with a local file, both required to be non-null.
 */
package calmelio;

import java.io.File;

/**
 * Pairs a repository entry with its file.
 */
public final class FileEntry3 implements ChangeEvent3
{
  private final RepositoryPath entry;
  private final File file;

  public FileEntry3(RepositoryPath entry, File file)
  {
    ArgChecks.checkNotNull(entry);
    ArgChecks.checkNotNull(file);
    this.entry = entry;
    this.file = file;
  }

  public RepositoryPath getEntry()
  {
    return entry;
  }

  public String toString()
  {
    StringBuffer out = new StringBuffer();
    // The file system is queried on each call, so the "Directory " prefix reflects the file's
    // current state.
    if (file.isDirectory()) {
      out.append("Directory ");
    }
    out.append(file.getAbsolutePath());
    return out.toString();
  }

  public File getFile()
  {
    return file;
  }

}
