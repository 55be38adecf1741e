package calmelio;

/** Factory for {@link DefaultReaderWriterSettings}*/
final class DefaultSettingsFactory implements ContentFactory {
    public ReaderWriterSettings create() {
        // A new settings object on each call.
        return new DefaultReaderWriterSettings();
    }
}
