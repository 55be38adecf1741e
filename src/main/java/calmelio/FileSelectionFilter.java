/*
 * Gathers the repository entries of the file events passed to handle, then on execute runs one
 * forced, overriding tag command over all of them for the module.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Collects file entries and runs a tag command on them.
 */
final class FileSelectionFilter implements ValueListener, Task
{
  private final Collection files = new ArrayList();
  private final String moduleName;

  private final ItemLoader command;
  private final Preferences output;

  /**
   * @param command the command runner to execute the tag command with.
   */
  public FileSelectionFilter(String moduleName, ItemLoader command, Preferences output)
  {
    Checks.requireNonNull(moduleName);
    Checks.requireNonNull(command);
    Checks.requireNonNull(output);
    this.moduleName = moduleName;
    this.command = command;
    this.output = output;
  }

  public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker progressTracker)
  {
    // With no collected entries no command runs and the step counts as succeeded.
    if (files.isEmpty()) {
      // Nothing to do.
      return true;
    }
    TagCommand2 cmd = TagCommand2.forFiles(files, moduleName);
    cmd.setOverrideFlag(true);
    cmd.setForceFlag(true);
    OutputForwarder forwarder = new OutputForwarder(output, event);
    // The forwarder relays the command's argument events to the output only while this command
    // runs; the finally block removes it even if execution throws.
    command.getArguments().addListener(forwarder);
    try {
      return command.execute(cmd, event, cancelFlag, progressTracker);
    }
    finally {
      command.getArguments().removeListener(forwarder);
    }
  }

  public void handle(Object object)
  {
    FileEntry3 file = (FileEntry3)object;
    files.add(file.getEntry());
  }
}
