/*
 * Closed set of six keyword modes, each identified by a short code string. fromCode maps a code to
 * its constant and codeOf maps a constant back to its code, and both pass null through.
 */
package calmelio;

public final class KeywordMode2 {
  public static final KeywordMode2 BLANK = new KeywordMode2( "b" );
  public static final KeywordMode2 KEYWORDS = new KeywordMode2( "k" );
  public static final KeywordMode2 KEYWORD_VALUE = new KeywordMode2( "kv" );
  public static final KeywordMode2 KEYWORD_VALUE_LIST = new KeywordMode2( "kvl" );
  public static final KeywordMode2 OPTIONS = new KeywordMode2( "o" );
  public static final KeywordMode2 VALUE = new KeywordMode2( "v" );

  private final String code;

  /**
   * Matching is exact and case-sensitive through equals. An unknown code such as KV returns null
   * just as a null code does, so callers can't tell the two apart.
   */
  public static KeywordMode2 fromCode( final String code ) {
    if ( code == null ) {
      return null;
    }
    if ( code.equals( BLANK.code ) ) {
      return BLANK;
    }
    if ( code.equals( KEYWORDS.code ) ) {
      return KEYWORDS;
    }
    if ( code.equals( KEYWORD_VALUE.code ) ) {
      return KEYWORD_VALUE;
    }
    if ( code.equals( KEYWORD_VALUE_LIST.code ) ) {
      return KEYWORD_VALUE_LIST;
    }
    if ( code.equals( OPTIONS.code ) ) {
      return OPTIONS;
    }
    if ( code.equals( VALUE.code ) ) {
      return VALUE;
    }
    return null;
  }

  /**
   * Relies on toString returning the code, so codeOf(fromCode(c)) gives back c for each of the six
   * codes.
   */
  public static String codeOf( final KeywordMode2 keywordMode ) {
    if ( keywordMode == null ) {
      return null;
    }
    return keywordMode.toString();
  }

  private KeywordMode2( final String name ) {
    this.code = name;
  }

  public String toString() {
    return code;
  }
}
