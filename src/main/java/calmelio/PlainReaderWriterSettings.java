package calmelio;

/**
 * Reader/writer settings of the "plain" kind, created by {@link PlainSettingsFactory}. This kind
 * keeps no values of its own, so nothing is written or read.
 */
final class PlainReaderWriterSettings implements ReaderWriterSettings {

  /**
   * Nothing is written, which matches reading nothing back.
   */
  public void writeTo(XmlWriter writer) {
  }

  public void readFrom(XmlReader reader) {
  }
}
