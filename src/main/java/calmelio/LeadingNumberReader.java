/*
 * Reads unsigned decimal digit runs from a string one after another; the constructor already reads
 * the first run.
 */
package calmelio;

final class LeadingNumberReader {

  private final String text;
  private final int length;
  private int position;
  private long value;
  private boolean hasDigits;

  public LeadingNumberReader( final String text ) {
    this.text = text;
    this.length = text.length();
    readNextNumber();
  }

  /**
   * Skips non-digits, accumulates digits, and stops after the first non-digit that follows a
   * digit, consuming it. For "ab12cd34" the first call gives 12 with position 5, the next gives
   * 34, and a third finds no digits and leaves value 0.
   */
  public void readNextNumber() {
    value = 0;
    hasDigits = false;
    while( position < length ) {
      char character = text.charAt( position );
      position++;
      if( character >= '0' && character <= '9' ) {
        value = 10 * value + ( character - '0' );
        hasDigits = true;
      } else if( hasDigits ) {
        break;
      }
    }
  }

  static boolean hasNumber( final LeadingNumberReader current ) {
    return current.hasDigits;
  }

  static long getNumber( final LeadingNumberReader current ) {
    return current.value;
  }
}
