/*
 * Type-safe enumeration of three image stretch modes. The private constructor means only these
 * constants exist, so they can be compared by identity, and toString returns each one's label.
 */
package calmelio;

public final class ImageStretchMode {
  public final static ImageStretchMode noStretch = new ImageStretchMode( "No stretch" );
  public final static ImageStretchMode stretchIfRequired = new ImageStretchMode( "Stretch if required" );
  public final static ImageStretchMode stretchOnResize = new ImageStretchMode( "Stretch on resize" );
  private final String label;

  private ImageStretchMode( final String label ) {
    this.label = label;
  }

  public String toString() {
    return label;
  }
}
