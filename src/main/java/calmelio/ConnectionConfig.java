/*
 * Connection settings read from XML (user, host, path and port) that buildSession copies into a
 * new RequestContext bound to the owner. writeTo writes nothing, and readFrom reads the sshClient
 * and cvsServerCommand entries without keeping them.
 */
package calmelio;

public final class ConnectionConfig extends SettingsNode {
  private final ChangeAware owner;
  private String user;
  private String host;
  private String path;
  private Integer port;

  public ConnectionConfig(ChangeAware owner) {
    this.owner = owner;
  }

  public Settings buildSession() {
    RequestContext x = new RequestContext(owner);
    x.setUser(user);
    x.setHost(host);
    x.setPath(path);
    x.setPort(port);
    return x;
  }

  public void writeTo(XmlWriter writer) {
  }

  public void readFrom(XmlReader reader) throws XmlParseException {
    // The strings pass through Text.normalize; the port is kept as read and is null when the key
    // is missing.
    user = Text.normalize(reader.readString("user", (String) null));
    host = Text.normalize(reader.readString("host", (String) null));
    port = reader.readInteger("port", (Integer) null);
    path = Text.normalize(reader.readString("path", (String) null));
    reader.readObject("sshClient", (Content) null);
    reader.readString("cvsServerCommand", (String) null);
  }
}
