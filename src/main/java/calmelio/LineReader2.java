/*
 * Splits characters from a text source into lines, ending each one at a newline or at the end of
 * input and recording which of the two ended it.
 */
package calmelio;

public final class LineReader2 {
  private final StringBuffer buffer = new StringBuffer( 512 );
  private final CharReader reader;

  public LineReader2( final TextSource stream ) {
    Checks.requireNonNull( stream );
    reader = CharReader.create( stream );
  }

  public boolean hasMore() {
    return reader.hasNext();
  }

  /**
   * The newline itself is not kept, and a line cut off by the end of input is marked false.
   * readChar runs before any end check, so callers must test hasMore before each call.
   */
  public TextLine readLine() {
    while ( true ) {
      final char c = reader.readChar();
      if ( c == '\n' ) {
        final String text = Text.extract( buffer );
        return new TextLine( text, true );
      }

      buffer.append( c );
      if ( ! reader.hasNext() ) {
        final String text = Text.extract( buffer );
        return new TextLine( text, false );
      }
    }
  }
}
