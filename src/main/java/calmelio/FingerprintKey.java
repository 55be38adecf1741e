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
}
