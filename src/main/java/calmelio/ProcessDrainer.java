package calmelio;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads the standard and the error output of a child process on daemon threads, line by line,
 * so the process never blocks on a full pipe.
 */
final class ProcessDrainer extends Thread {

  private static final ComponentLogger log = LogFactory.getLogger("sc.process.drainer");

  private final InputStream stream;
  private final OutputHandler handler;
  private final boolean error;

  /**
   * Starts draining both outputs of the process to the handler and returns at once.
   */
  static void start(Process process, OutputHandler handler) {
    // Each stream gets its own thread. Reading them one after the other could leave the process
    // blocked while it writes to the stream that is not being read.
    new ProcessDrainer(process.getInputStream(), handler, false).start();
    new ProcessDrainer(process.getErrorStream(), handler, true).start();
  }

  private ProcessDrainer(InputStream stream, OutputHandler handler, boolean error) {
    super(error ? "ProcessDrainer-err" : "ProcessDrainer-out");
    // Daemon threads, so a process that never closes its output cannot keep the JVM running.
    setDaemon(true);
    this.stream = stream;
    this.handler = handler;
    this.error = error;
  }

  public void run() {
    // Decodes with the platform default charset.
    final BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
    try {
      // The two threads call the handler at the same time, so it must cope with concurrent calls.
      for (String line = reader.readLine(); line != null; line = reader.readLine()) {
        if (error) {
          handler.errorLine(line);
        } else {
          handler.outputLine(line);
        }
      }
    } catch (IOException e) {
      // A read error ends the draining of this stream only; its remaining output is dropped.
      log.warn("Error reading process output", e);
    } finally {
      try {
        reader.close();
      } catch (IOException e) {
        // nothing more to read
      }
    }
  }
}
