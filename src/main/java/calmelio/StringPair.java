/*
 * Immutable pair of non-null strings from and to, shown by toString as "from -> to", for example
 * "a -> b".
 */
package calmelio;

public final class StringPair {

  private final String from;
  private final String to;

  public StringPair( final String from, final String to ) {
    Checks.requireNonNull( ( Object )from );
    Checks.requireNonNull( ( Object )to );
    this.from = from;
    this.to = to;
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append( from );
    buffer.append( " -> " );
    buffer.append( to );
    return buffer.toString();
  }

  public String getFrom() {
    return from;
  }

  public String getTo() {
    return to;
  }
}
