package calmelio;

final class FingerprintKey  {

  private final FingerprintSource source;
  private final int hash;

  //
  // Constructors
  //

  public FingerprintKey(FingerprintSource owner) {
    super();
    source = (FingerprintSource)Checks.requireNonNull(owner);
    // The hash is fixed at construction, so the source text must not change while the key sits in
    // a hash-based collection.
    hash = computeHash(owner.getText());
  }

  //
  // Object methods
  //

  @Override
  public boolean equals(Object obj) {
    if (obj == null || obj.getClass() != this.getClass()) {
      return false;
    }
    FingerprintKey other = (FingerprintKey) obj;
    // Differing hashes reject cheaply. Equal hashes fall back to comparing the normalized text
    // with the same flags used for hashing.
    if (other.hash != this.hash) return false;

    return TextHash.normalize(this.source.getText(), true, true).equals(TextHash.normalize(other.source.getText(), true, true));
  }

  @Override
  public int hashCode() {
    return hash;
  }

  private static int computeHash(String text) {
    int hash = 0;
    for (int i = 0; i < text.length(); i++) {
      hash = TextHash.hashChar(text.charAt(i), hash, true, true);
    }

    return hash;
  }  

  /**
   * Hashing and comparing of fingerprint text that may ignore case and whitespace.
   */
  static final class TextHash {
    private TextHash() {
    }

    /**
     * The text as compared: lower case if <code>ignoreCase</code>, without whitespace if
     * <code>ignoreWhitespace</code>.
     */
    static String normalize(String text, boolean ignoreCase, boolean ignoreWhitespace) {
      StringBuffer result = new StringBuffer(text.length());
      for (int i = 0; i < text.length(); i++) {
        char c = text.charAt(i);
        if (ignoreWhitespace && Character.isWhitespace(c)) {
          continue;
        }
        result.append(ignoreCase ? Character.toLowerCase(c) : c);
      }
      return result.toString();
    }

    /**
     * Adds one character to the hash; characters that {@link #normalize} drops leave it as it is,
     * so texts that normalize alike hash alike.
     */
    static int hashChar(char c, int hash, boolean ignoreCase, boolean ignoreWhitespace) {
      if (ignoreWhitespace && Character.isWhitespace(c)) {
        return hash;
      }
      return 31 * hash + (ignoreCase ? Character.toLowerCase(c) : c);
    }
  }
}
