/*
 * Supplies the export arguments "-d" followed by the options' directory written as a repository
 * path, then the end-of-options marker "--" and ".".
 */
package calmelio;

import java.io.IOException;

class DirectoryExportArguments
  implements CommandRunnable
{
  final ExportOptions options;

  DirectoryExportArguments(ExportOptions options)
  {
    this.options = options;
  }

  public CommandKind getKind()
  {
    return CommandKinds.DIRECTORY_EXPORT;
  }

  public void addArguments(CvsWriter out, RepositoryContext context)
    throws IOException
  {
    CvsProtocol.writeArgument("-d", out);
    CvsProtocol.writePath(PathFormatter.format(ExportOptions.directoryOf(this.options), true), context.getRepository(), out);

    CvsProtocol.writeArgument("--", out);
    CvsProtocol.writeArgument(".", out);
  }
}
