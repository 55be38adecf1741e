package calmelio;

/**
 * Reader/writer settings of the "simple" kind, created by {@link SimpleSettingsFactory}. This kind
 * keeps no values of its own, so nothing is written or read.
 */
final class SimpleReaderWriterSettings implements ReaderWriterSettings {

  /**
   * Both methods stay empty, so what is written and what is read always match.
   */
  public void writeTo(XmlWriter writer) {
  }

  public void readFrom(XmlReader reader) {
  }
}
