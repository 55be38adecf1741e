package calmelio;

/**
 * How the local files of a repository are written: line ends, and whether the line length and
 * tab size options apply.
 */
public interface FileOptions {

  /**
   * Whether the line length option applies when local files are written.
   */
  boolean isMaxLineOption();

  void setMaxLineOption(boolean option);

  /** The line end style of the local files. */
  Formatter getFormatter();

  void setFormatter(Formatter formatter);

  /**
   * Whether the tab size option applies when local files are written.
   */
  boolean isTabSizeOption();

  void setTabSizeOption(boolean option);

  /** The encodings offered where files are converted. */
  CharsetList getCharsets();

  /** @param charsets the encodings, or <b>null</b> for the default ones */
  void setCharsets(CharsetList charsets);
}
