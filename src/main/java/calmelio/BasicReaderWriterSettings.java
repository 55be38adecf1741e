package calmelio;

/**
 * Reader/writer settings of the "basic" kind, created by {@link BasicSettingsFactory}. This kind
 * keeps no values of its own, so nothing is written or read.
 */
final class BasicReaderWriterSettings implements ReaderWriterSettings {

  /**
   * Writes and reads nothing, so settings of this kind always come back empty.
   */
  public void writeTo(XmlWriter writer) {
  }

  public void readFrom(XmlReader reader) {
  }
}
