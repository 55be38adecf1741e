/*
 * Describes a cvs remove over a fixed, non-empty file collection with optional force and local
 * flags, and runs it through the command runner while forwarding file events and progress.
 */
package calmelio;

import java.io.IOException;
import java.util.Collection;

/**
 * Client-side support for the remove command.
 */
public final class RemoveCommand extends CvsOperation
{
  private final Collection files;
  private boolean force;
  private boolean local;

  /**
   * @param files the list of files to remove.
   */
  public RemoveCommand(Collection files)
  {
    Checks.check(files != null && files.size() > 0);
    this.files = files;
  }

  public boolean execute(CommandRunner cmd, ExecutionContext postProc, CommandArguments args,
                         RepositoryContext env, ListenerTarget target)
    throws CvsException
  {
    ListenerKey dirs;
    try {
      // Directories are collected recursively unless local is set; an I/O failure ends the command
      // as a CvsIOException.
      dirs = ListenerKeys.create(files, !local, env);
    }
    catch (IOException e) {
      // cannot continue.
      throw new CvsIOException(e);
    }
    // Progress from this run fills only the first half of the target's range.
    UpdateFilter reporter = new UpdateFilter(new ProgressRange(target, 0.0, 0.5), dirs);
    ValueSubscription subscription = new FileEventForwarder(postProc, env.getWorkingDir());
    subscription.subscribe(args);
    try {
      return cmd.run(new RemoveRequest(dirs, files, force, local), reporter, env, getOptions());
    }
    finally {
      // Unsubscribing in finally keeps the forwarder off the arguments even when the run throws.
      subscription.unsubscribe(args);
    }
  }

  public String getCommandLine()
  {
    StringBuffer out = new StringBuffer("remove ");
    if (force) {
      out.append("-f ");
    }
    StringUtils.appendList(files, out);
    return out.toString();
  }

  public void setForce(boolean force)
  {
    this.force = force;
  }

  public void setLocal(boolean local)
  {
    this.local = local;
  }
}
