package calmelio;

import java.io.IOException;

/**
 * Starts an external program; the first element of the command line is the program, the others
 * are its arguments. A failure to start is logged.
 */
final class Launcher {

  private static final Logger LOG = LogFactory.getLogger("sm.launcher.process");

  private Launcher() {
  }

  static void launch(String[] commandLine) {
    try {
      // The process is started and not waited for; its output is never read.
      Runtime.getRuntime().exec(commandLine);
    }
    catch (IOException e) {
      LOG.warn("Could not start " + commandLine[0], e);
    }
  }
}
