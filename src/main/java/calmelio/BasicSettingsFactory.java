/*
 * Creates a new BasicReaderWriterSettings on each call to create().
 */
package calmelio;

/** Factory for {@link BasicReaderWriterSettings}*/
final class BasicSettingsFactory implements ContentFactory {
    public ReaderWriterSettings create() {
        return new BasicReaderWriterSettings();
    }
}
