package calmelio;

import java.io.File;

/**
 * Notes every file of a command's file set with the log parser, so that files the log listing
 * leaves out are still reported (without revisions).
 */
final class LogParserListener implements ArgumentWriter {
  private final CvsLogParser parser;
  private final WorkingDir workingDir;

  LogParserListener(CvsLogParser parser, WorkingDir workingDir) {
    this.parser = parser;
    this.workingDir = workingDir;
  }

  /**
   * Directories are not noted; only files become pending.
   */
  public void addDirectory(CvsPathRoot directory) {
  }

  public void addFile(RepositoryPath file, CvsEntry entry, boolean exists) {
    // The parser is given the local file, so the repository path is mapped through the working
    // directory first.
    File local = workingDir.toFile(file);
    CvsLogParser.addPendingFile(parser, local);
  }
}
