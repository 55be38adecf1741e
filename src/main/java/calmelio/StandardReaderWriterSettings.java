package calmelio;

/**
 * Reader/writer settings of the "standard" kind, created by {@link StandardSettingsFactory}. This kind
 * keeps no values of its own, so nothing is written or read.
 */
final class StandardReaderWriterSettings implements ReaderWriterSettings {

  /**
   * Writes nothing and reads nothing, so any content of the element is ignored.
   */
  public void writeTo(XmlWriter writer) {
  }

  public void readFrom(XmlReader reader) {
  }
}
