package calmelio;

/** Factory for {@link HttpProxySettings}*/
final class DefaultSettingsFactory implements ContentFactory {
    public Content create() {
        // A new settings object on each call.
        return new HttpProxySettings();
    }
}
