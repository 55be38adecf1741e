package calmelio;

class ScopedKey extends KeyPattern {

  final ExtensionMatcher resolver;

  public ScopedKey( final ExtensionMatcher resolver,
                    final String key )
  {
    super( key );
    this.resolver = resolver;
  }

  public int matchAt( final String text,
                       final int startPos )
  {
    return resolver.match( key, text, startPos );
  }

  public String toString() {
    return key;
  }
}
