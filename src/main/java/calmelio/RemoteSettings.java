package calmelio;

/**
 * Settings for a remote location (user, host, port and path), loaded from an {@link XmlReader}. They configure an
 * ssh connection profile ({@link RequestContext}).
 */
public final class RemoteSettings extends SettingsNode {

    private final ChangeAware settings;
    private String user;
    private String host;
    private String path;
    private Integer port;

    public RemoteSettings(final ChangeAware p) {
        this.settings = p;
    }

    /**
     * Builds a fresh session each call with its own new resource provider, so sessions never share
     * cached resources.
     */
    public Settings buildSession() {
        final CachingResourceProvider rp = new CachingResourceProvider();
        final RequestContext ns2 = new RequestContext(this.settings);
        ns2.setUser(this.user);
        ns2.setHost(this.host);
        ns2.setPath(this.path);
        ns2.setPort(this.port);
        ns2.setResourceProvider(rp);
        return ns2;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeTo(final XmlWriter xmlw) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void readFrom(final XmlReader pull) throws XmlParseException {
        // Each value is normalized on load; a missing attribute is read as null and port stays
        // null when absent.
        this.user = Text.normalize(pull.readString("user", null));
        this.host = Text.normalize(pull.readString("host", null));
        this.port = pull.readInteger("port", null);
        this.path = Text.normalize(pull.readString("path", null));
    }
}
