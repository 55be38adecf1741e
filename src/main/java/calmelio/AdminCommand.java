package calmelio;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

/**
 * Runs the "cvs admin -u" command.
 *
 */
public final class AdminCommand extends CvsOperation {
  /**
   * Sets up the administration command.
   *
   * @param file the file on which to operate
   * @return the command
   */
  public static AdminCommand forSingle(CvsPathRoot file) {
    return new AdminCommand(Collections.singleton(file));
  }

  /**
   * Sets up a command which operates on a list of files.
   *
   * @param files the files to process
   * @return the command
   */
  public static AdminCommand forCollection(Collection files) {
    return new AdminCommand(files);
  }

  private final Collection files;
  /**
   * Always recursive; nothing in this class turns it off.
   */
  private boolean recursive = true;

  private AdminCommand(Collection files) {
    this.files = files;
  }

  public boolean execute(CommandRunner commandRunner, ExecutionContext context, CommandArguments arguments, RepositoryContext repositoryContext, ListenerTarget progressTarget) throws CvsException {
    ListenerKey commandSelector;
    try {
      // An I/O failure while resolving the files is wrapped so callers only deal with CVS
      // exceptions.
      commandSelector = ListenerKeys.create(files, recursive, repositoryContext);
    }
    catch (IOException ioe) {
      throw new CvsIOException(ioe);
    }
    // This command reports progress over the first half of the target's range, from 0.0 to 0.5.
    UpdateFilter progressMonitor = new UpdateFilter(new ProgressRange(progressTarget, 0.0, 0.5), commandSelector);
    RevisionArgsCommand2 cvscmd = new RevisionArgsCommand2(commandSelector, files);
    return commandRunner.run(cvscmd, progressMonitor, repositoryContext, getOptions());
  }

  /**
   * Assembles the command name.
   *
   * @return the command element String
   */
  public String getCommandLine() {
    // Only used to describe the command, for example "admin -u a.txt b.txt" for two files.
    StringBuffer builder = new StringBuffer("admin ");
    builder.append("-u ");
    StringUtils.appendList(files, builder);
    return builder.toString();
  }
}
