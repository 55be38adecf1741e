package calmelio;

import java.util.Iterator;
import java.util.Set;

/**
 * Edits a {@link FileStarter}: the program to run and its arguments, which may hold the
 * placeholders of {@link SettingKey}s.
 */
final class DirectoryController {
  private final CommandField topHost;
  private final CommandField pathHost;

  DirectoryController(DialogDisplayer displayer) {
    topHost = new CommandField("Command:", "Choose Command", displayer);
    pathHost = new CommandField("Arguments:", null, displayer);
  }

  /** The row of the program. */
  CommandField getTopHost() {
    return topHost;
  }

  /** The row of the arguments. */
  CommandField getPathHost() {
    return pathHost;
  }

  /**
   * Registers the labels and buttons of both rows.
   */
  void register(ComponentRegistry registry) {
    registry.register(topHost.getLabel());
    registry.register(topHost.getButton());
    registry.register(pathHost.getLabel());
    registry.register(pathHost.getButton());
  }

  /** Shows the program and the arguments of the starter. */
  void bind(FileStarter starter) {
    topHost.setText(starter.getProgram());
    pathHost.setText(starter.getArguments());
  }

  /** Stores the entered program and arguments in the starter. */
  void open(FileStarter starter) {
    starter.setProgram(topHost.getText());
    starter.setArguments(pathHost.getText());
  }

  /**
   * Enables or disables both rows together.
   */
  void enable(boolean enabled) {
    topHost.setEnabled(enabled);
    pathHost.setEnabled(enabled);
  }

  /**
   * Checks the entries: a program is needed when <code>required</code>, and the arguments may only
   * use the placeholders of the given {@link SettingKey}s.
   *
   * @throws ValidationException if an entry is not valid
   */
  void enable(boolean required, Set supportedTypes) {
    // Only a null program text is rejected here.
    if (required && topHost.getText() == null) {
      throw new ValidationException("Please enter the command.");
    }
    String arguments = pathHost.getText();
    if (arguments == null) {
      return;
    }
    // Each "${...}" in the arguments must be a known key; text outside them is not checked, e.g.
    // "-r ${file} x" needs "${file}" among the keys.
    int start = arguments.indexOf("${");
    while (start >= 0) {
      // The closing brace is searched from the "${", so a "}" before it never closes it.
      int end = arguments.indexOf('}', start);
      if (end < 0) {
        throw new ValidationException("Unclosed variable in the arguments: " + arguments.substring(start));
      }
      // The variable keeps its "${" and "}" and is compared whole with each key.
      String variable = arguments.substring(start, end + 1);
      if (!isSupported(variable, supportedTypes)) {
        throw new ValidationException("Unknown variable " + variable + " in the arguments.");
      }
      // Searching on after the brace checks each variable once and finds the next "${".
      start = arguments.indexOf("${", end + 1);
    }
  }

  private static boolean isSupported(String variable, Set supportedTypes) {
    for (Iterator it = supportedTypes.iterator(); it.hasNext();) {
      // Every element of the set must be a SettingKey; the match is exact and case sensitive.
      if (((SettingKey) it.next()).getKey().equals(variable)) {
        return true;
      }
    }
    return false;
  }
}
