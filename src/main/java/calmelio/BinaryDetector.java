package calmelio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Tells text files from binary ones: a file is binary if its first characters, read with the
 * configured encoding, contain a NUL character.
 */
final class BinaryDetector {
  /**
   * The sample is counted in characters after decoding, not in bytes.
   */
  private static final int SAMPLE_SIZE = 8192;

  private final ReaderProvider readerProvider;

  BinaryDetector(ReaderProvider readerProvider) {
    this.readerProvider = (ReaderProvider) Checks.requireNonNull(readerProvider);
  }

  public boolean isText(File file) throws IOException {
    InputStream input = new FileInputStream(file);
    try {
      Reader reader = readerProvider.createReader(input);
      char[] buffer = new char[SAMPLE_SIZE];
      int total = 0;
      while (total < SAMPLE_SIZE) {
        // read may return fewer characters than asked for, so the loop continues until the sample
        // is full or the input ends.
        int read = reader.read(buffer, total, SAMPLE_SIZE - total);
        if (read < 0) {
          break;
        }
        total += read;
      }
      // Only the characters read are checked; an empty file counts as text.
      for (int i = 0; i < total; i++) {
        if (buffer[i] == 0) {
          return false;
        }
      }
      return true;
    } finally {
      input.close();
    }
  }
}
