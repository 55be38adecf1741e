/*
 * Writes the log request's arguments in a fixed order: the option flags read from the LogCommand,
 * the "--" separator, the entries of the key's files, the root directory, then the command's path.
 */
package calmelio;

import java.io.IOException;

/**
 * Arguments of <code>log</code> for a working-copy file or directory: the options, the state of
 * the files, then the path.
 */
final class LogRequest extends CommandBase implements CommandRunnable {
  private final LogCommand command;
  private final ListenerKey key;

  LogRequest(LogCommand command, ListenerKey key) {
    this.command = command;
    this.key = key;
  }

  public CommandKind getKind() {
    return CommandKinds.LOG;
  }

  public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
    // -l keeps the log to the named directory when the command is not recursive.
    if (!LogCommand.isRecursive(command)) {
      CvsProtocol.writeArgument("-l", writer);
    }
    if (LogCommand.isHeaderOnly(command)) {
      CvsProtocol.writeArgument("-h", writer);
    }
    if (LogCommand.isDefaultBranchOnly(command)) {
      CvsProtocol.writeArgument("-b", writer);
    }
    if (!command.getOptions().isShowBranches()) {
      CvsProtocol.writeArgument("-N", writer);
    }
    // The date is written as an option with its value only when one is set.
    if (LogCommand.getDate(command) != null) {
      CvsProtocol.writeOption("-d", LogCommand.getDate(command), writer);
    }
    // Ends the options, so the entries and the path after it are not parsed as flags.
    CvsProtocol.writeArgument("--", writer);
    writeEntries(key, AcceptAllFilter.INSTANCE, context, writer);
    CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, context.getRepository(), writer);
    CvsProtocol.writeArgument(PathFormatter.format(LogCommand.getPath(command), true), writer);
  }
}
