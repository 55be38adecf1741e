/*
 * Creates a new StandardReaderWriterSettings on each call to create().
 */
package calmelio;

/** Factory for {@link StandardReaderWriterSettings}*/
final class StandardSettingsFactory implements ContentFactory {
    public ReaderWriterSettings create() {
        return new StandardReaderWriterSettings();
    }
}
