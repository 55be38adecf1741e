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
    ArgumentWriter.writeArgument("-d", out);
    // The directory is written as a repository path after -d; the "." after "--" names the current
    // directory.
    ArgumentWriter.writePath(PathFormatter.format(ExportOptions.directoryOf(this.options), true), context.getRepository(), out);

    ArgumentWriter.writeArgument("--", out);
    ArgumentWriter.writeArgument(".", out);
  }
}
