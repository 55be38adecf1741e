/*
 * Pattern part holding a literal key, whose indexOf asks the ExtensionMatcher to find that
 * inherited text in a value from a start position.
 */
package calmelio;

class ScopedKey extends PatternPart {

  final ExtensionMatcher resolver;

  public ScopedKey( final ExtensionMatcher resolver,
                    final String key )
  {
    super( key );
    this.resolver = resolver;
  }

  public int indexOf( final String value,
                       final int startPos )
  {
    return resolver.matchLiteralAt( text, value, startPos );
  }

  public String toString() {
    return text;
  }
}
