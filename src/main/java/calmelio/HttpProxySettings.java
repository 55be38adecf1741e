/*
 * Holds HTTP proxy host, port, user and password, and saves them as named XML values. describe
 * returns a new MappingRegistry that registers this class under "HttpProxySettings" with a
 * DefaultSettingsFactory. readFrom and writeTo use the same four keys. Each read passes the
 * field's current value as the default.
 */
package calmelio;

public final class HttpProxySettings implements Content {
    public static Mapping describe() {
        MappingRegistry builder = new MappingRegistry();
        Class settingsClass = cachedClass;

        if (settingsClass == null) {
            // Gets the class object through an array's component type and caches it in a static
            // field for later describe calls.
            settingsClass = new HttpProxySettings[0].getClass().getComponentType();
            cachedClass = settingsClass;
        }

        builder.register("HttpProxySettings", settingsClass, new DefaultSettingsFactory());
        return builder;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void writeTo(XmlWriter writer) {
        writer.writeString("proxyHost", host);
        writer.writeInt("proxyPort", port);
        writer.writeString("proxyUser", user);
        writer.writeString("proxyPassword", password);
    }

    /**
     * Reads the same keys that writeTo writes, so a written file can be read back into these
     * fields.
     */
    public void readFrom(XmlReader settings) throws XmlParseException {
        host = settings.readString("proxyHost", host);
        port = settings.readInt("proxyPort", port);
        user = settings.readString("proxyUser", user);
        password = settings.readString("proxyPassword", password);
    }

    private String host;
    /**
     * Default port, kept until setPort or readFrom changes it.
     */
    private int port = 3128;
    private String user;
    private String password;
    static Class cachedClass = null;

}
