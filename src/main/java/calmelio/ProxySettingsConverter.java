package calmelio;

/**
 * Creates the {@link ProxyConfig} for a "ProxySettings" element of the settings file. The name is
 * registered without a class, so it is only read; the proxy is written as "CvsProxySettings".
 */
final class ProxySettingsConverter implements ContentFactory {

	/**
	 * Each call gives a new ProxyConfig, so no two read elements share one.
	 */
	public Content create() {
		return new ProxyConfig();
	}
}
