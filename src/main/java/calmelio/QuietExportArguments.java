/*
 * Writes the export arguments "-q", "-e" and "--", then the options' directory unless it is the
 * empty root path.
 */
package calmelio;

import java.io.IOException;

class QuietExportArguments
  implements CommandRunnable
{
  final ExportOptions options;

  QuietExportArguments(ExportOptions options)
  {
    this.options = options;
  }

  public CommandKind getKind()
  {
    return CommandKinds.QUIET_EXPORT;
  }

  public void addArguments(CvsWriter out, RepositoryContext context)
    throws IOException
  {
    CvsProtocol.writeArgument("-q", out);
    CvsProtocol.writeArgument("-e", out);
    CvsProtocol.writeArgument("--", out);
    if (!RepositoryFileFactory.isEmpty(ExportOptions.directoryOf(this.options)))
    {
      // Written as a plain formatted argument, not as a repository path as in the -d variant.
      CvsProtocol.writeArgument(PathFormatter.format(ExportOptions.directoryOf(this.options), false), out);
    }
  }

  /** Facts about repository paths. */
  private static final class RepositoryFileFactory
  {
    /** Whether the path is the repository root (empty). */
    static boolean isEmpty(CvsPath path)
    {
      return path.getPath().length() == 0;
    }
  }
}
