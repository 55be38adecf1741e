package calmelio;

import java.io.IOException;

/**
 * Where a {@link Patch} is written to.
 */
public interface PatchSink {

  SinkOptions getOptions();

  /**
   * Every line written ends with the line break of options.
   */
  void write(Patch patch, PatchOptions options) throws IOException;
}
