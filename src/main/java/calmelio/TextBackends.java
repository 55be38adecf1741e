package calmelio;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Creates the {@link TextBackend}s of editable compare sides.
 */
final class TextBackends {

  private TextBackends() {
  }

  /**
   * A backend that writes the text to the file and then hands the file to the handler.
   */
  static TextBackend create(final File file, final FileHandler handler, final Options options) {
    Checks.requireNonNull(file);
    Checks.requireNonNull(handler);
    return new TextBackend() {
      public void save(String text) throws IOException {
        // FileWriter writes with the platform's default encoding.
        Writer writer = new FileWriter(file);
        try {
          writer.write(text);
        }
        finally {
          // The writer is closed even if the write fails; in that case the handler is not called.
          writer.close();
        }
        // The handler runs only after the file has been fully written and closed.
        handler.process(file);
      }
    };
  }
}
