/*
 * Immutable pairing of a name with a dotted revision-style path. The constructor normalizes the
 * path once with stripZeroSegment and parses its numeric parts.
 */
package calmelio;

public final class FileNameInfo {
  private final String name;
  private final boolean compressed;
  private final String path;
  private final int[] pathParts;

  public FileNameInfo( final String name, final String path ) {
    Checks.requireNonNull( ( Object ) name );
    Checks.requireNonNull( ( Object ) path );
    this.name = name;
    this.path = VersionNames.stripZeroSegment( path );
    // When hasEvenDots returns true for the stripped path, its last dot segment is dropped before
    // parsing; for example, a compressed path 1.2.3 is parsed as 1.2.
    this.compressed = VersionNames.hasEvenDots( this.path );
    if ( compressed ) {
      this.pathParts = RevisionParser.parse( this.path.substring( 0, this.path.lastIndexOf( '.' ) ) );
    }
    else {
      this.pathParts = RevisionParser.parse( this.path );
    }
  }

  public String toString() {
    return name + " -> " + path;
  }

  public boolean isCompressed() {
    return compressed;
  }

  public String getName() {
    return name;
  }

  public String getPath() {
    return path;
  }

  /**
   * Returns the internal array itself, so a caller that changes it also changes this object.
   */
  public int[] getPathParts() {
    return pathParts;
  }
}
