/*
 * Holds client connection preferences (logging, a connection timeout, SSH connection caching with
 * a delayed close, and proxy settings) and persists them to and from XML. The setters clamp the
 * numeric values, and readFrom goes through those setters, so values loaded from XML are clamped
 * too. Each read passes the current value as its default, so a missing key leaves that setting
 * unchanged. The proxy configuration is created lazily on first access.
 */
package calmelio;

public final class ClientSettings implements Content  {
  private boolean loggingEnabled = Registry.getInstance().isLoggingEnabled();
  /**
   * Kept within 1 to 60 by the setter.
   */
  private int connectionTimeout = 60; // minutes
  private boolean connectionCacheEnabled;
  private int delayedCloseTimeout = 3; // minutes

  private ProxyConfig proxySettings;

  public boolean isLoggingEnabled() {
    return loggingEnabled;
  }

  public void setLoggingEnabled(boolean loggingEnabled) {
    this.loggingEnabled = loggingEnabled;
  }

  public int getConnectionTimeout() {
    return connectionTimeout;
  }

  public void setConnectionTimeout(int timeout) {
    connectionTimeout = MathUtil.clamp(1, timeout, 60);
  }

  /**
   * Converts minutes to milliseconds; for example, the default 60 gives 3,600,000.
   */
  public int getConnectionTimeoutMillis() {
    return connectionTimeout * 60 * 1000;
  }

  public boolean isConnectionCacheEnabled() {
    return connectionCacheEnabled;
  }

  public void setConnectionCacheEnabled(boolean enabled) {
    connectionCacheEnabled = enabled;
  }

  public int getDelayedCloseTimeout() {
    return delayedCloseTimeout;
  }

  public void setDelayedCloseTimeout(int minutes) {
    delayedCloseTimeout = MathUtil.clamp(1, minutes, 15);
  }

  /**
   * Returns null when caching is off; with caching on, the default of 3 minutes gives 180,000.
   */
  public Integer getDelayedCloseTimeoutMillis() {
    return connectionCacheEnabled ? new Integer(
        delayedCloseTimeout * 60 * 1000) : null;
  }

  public ProxyConfig getProxySettings() {
    if(proxySettings == null) {
      proxySettings = new ProxyConfig();
    }
    return proxySettings;
  }

  public void writeTo(XmlWriter writer) throws XmlParseException {
    writer.writeBoolean("loggingEnabled", loggingEnabled);
    writer.writeInt("connectionTimeout", connectionTimeout);
    // The XML keys for the two cache fields carry an ssh prefix that the field names lack, and
    // readFrom must use the same keys.
    writer.writeBoolean("sshConnectionCacheEnabled",
        connectionCacheEnabled);
    writer.writeInt("sshDelayedCloseTimeout", delayedCloseTimeout);
    writer.writeObject("proxySettings", getProxySettings());
  }

  public void readFrom(XmlReader r) throws XmlParseException {
    setLoggingEnabled(r.readBoolean("loggingEnabled", loggingEnabled));
    setConnectionTimeout(r.readInt("connectionTimeout", connectionTimeout));
    setConnectionCacheEnabled(r.readBoolean("sshConnectionCacheEnabled",
        connectionCacheEnabled));
    setDelayedCloseTimeout(r.readInt("sshDelayedCloseTimeout",
        delayedCloseTimeout));
    // The current proxy config, created here if it was still null, serves as the default, so a
    // missing key keeps it.
    proxySettings = (ProxyConfig)r.readObject("proxySettings", getProxySettings());
  }

}
