/*
 * Creates a new PlainReaderWriterSettings on each call to create().
 */
package calmelio;

/** Factory for {@link PlainReaderWriterSettings}*/
final class PlainSettingsFactory implements ContentFactory {
    public ReaderWriterSettings create() {
        return new PlainReaderWriterSettings();
    }
}
