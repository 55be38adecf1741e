package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The result of annotating one file: its {@link AnnotatedLine}s in file order.
 */
public final class Annotation {
  private final String path;
  private final List lines = new ArrayList();

  /**
   * @param path the file as the server names it ("Annotations for ...")
   */
  public Annotation(String path) {
    // The path is kept exactly as it followed the header, without trimming.
    this.path = path;
  }

  public String getPath() {
    return path;
  }

  public void addLine(AnnotatedLine line) {
    lines.add(line);
  }

  /** The {@link AnnotatedLine}s. */
  public List getLines() {
    // A read-only view that still shows lines added later through addLine.
    return Collections.unmodifiableList(lines);
  }
}
