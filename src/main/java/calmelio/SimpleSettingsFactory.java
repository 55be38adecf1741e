/*
 * Creates a new SimpleReaderWriterSettings on each call to create().
 */
package calmelio;

/** Factory for {@link SimpleReaderWriterSettings}*/
final class SimpleSettingsFactory implements ContentFactory {
    public ReaderWriterSettings create() {
        return new SimpleReaderWriterSettings();
    }
}
