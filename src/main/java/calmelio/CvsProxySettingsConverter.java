package calmelio;

/**
 * Creates the {@link ProxyConfig} for a "CvsProxySettings" element of the settings file.
 */
final class CvsProxySettingsConverter implements ContentFactory {

	public Content create() {
		// A new instance on every call, never shared between elements.
		return new ProxyConfig();
	}
}
