/*
 * Holds one file revision record of a cached log entry as values set once by the package-private
 * constructor; each getter returns its value unchanged.
 */
package calmelio;

/**
 * A file revision record of a cached log entry ({@link CacheEntry2#getFiles()}).
 */
final class FileEntry2 {

  private final String name;
  private final String path;
  private final String revision;
  /**
   * No range is checked here, so a negative size is returned by getSize as passed.
   */
  private final long size;
  private final boolean executable;

  FileEntry2(String name, String path, String revision, long size, boolean executable) {
    this.name = name;
    this.path = path;
    this.revision = revision;
    this.size = size;
    this.executable = executable;
  }

  public String getName() {
    return name;
  }

  public String getPath() {
    return path;
  }

  public String getRevision() {
    return revision;
  }

  public long getSize() {
    return size;
  }

  public boolean isExecutable() {
    return executable;
  }
}
