/*
 * Holds proxy settings, persists them as XML with the password encoded, and turns them into a
 * connection through the factory that matches the proxy type. forMethod builds that connection
 * with a login made of the proxy's own host, user and password.
 */
package calmelio;

import com.sshtools.ssh.HostKeyVerification;

/**
 * Encapsulates settings for the proxy.
 */
public final class ProxyConfig implements Content
{
  private boolean enabled;
  private ProxyType type;
  private String host;
  /**
   * Port kept until a setter or readFrom replaces it.
   */
  private int port = 8080;
  private String user;
  private String password;

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public ProxyType getType()
  {
    // An unset type reads as DIRECT and is stored, so writeTo never writes a null type.
    if (type == null) {
      type = ProxyType.DIRECT;
    }
    return type;
  }

  public void setType(ProxyType type)
  {
    this.type = type;
  }

  public String getHost()
  {
    return host;
  }

  public void setHost(String host)
  {
    this.host = host;
  }

  public int getPort()
  {
    return port;
  }

  public void setPort(int port)
  {
    this.port = port;
  }

  public String getUser()
  {
    return user;
  }

  public void setUser(String user)
  {
    this.user = user;
  }

  public String getPassword()
  {
    return password;
  }

  public void setPassword(String password)
  {
    this.password = password;
  }

  public Monitor createConnection(ConnectionSettings root)
  {
    // A disabled proxy connects directly whatever the type; the HTTP transport is given no
    // password.
    if (!enabled) {
      return DirectTransportFactory.create(root);
    }
    if (type == ProxyType.HTTP) {
      return HttpTransportFactory.create(host, port, user, root);
    }
    if (type == ProxyType.SOCKS) {
      return SocksTransportFactory.create(host, port, user, password, root);
    }
    if (type == ProxyType.VPN) {
      return VpnTransportFactory.create(host, port, user, password, root);
    }
    // Any other type, including one never set (the field is read directly here, not through
    // getType), falls through to the default factory.
    return DefaultTransportFactory.create(host, port, user, password, root);
  }

  /**
   * The transports of connections made with <code>method</code> under these settings: through
   * the proxy of the configured type, or directly when the proxy is switched off.
   */
  public Monitor forMethod(ConnectionOptions method)
  {
    Checks.requireNonNull(method);
    // The method is only checked for null; the connection depends on these settings alone.
    return createConnection(new ProxyLogin());
  }

  /**
   * The login of a session opened through the proxy (a VPN tunnel): the proxy's own user and
   * password; host keys are checked against the known hosts.
   */
  private final class ProxyLogin implements ConnectionSettings
  {
    public String getHost()
    {
      return host;
    }

    public String getUser()
    {
      return user;
    }

    public String getPassword()
    {
      return password;
    }

    public HostKeyVerification getHostKeyVerification()
    {
      // Each call builds a new verifier over the known-hosts settings file.
      return new SshChannelFactory.KnownHosts(SettingsFiles.file("ssh-known-hosts"));
    }
  }

  public void writeTo(XmlWriter out)
  {
    out.writeBoolean("enabled", enabled);
    ProxyType.write(out, "type", getType());
    out.writeString("server", host);
    out.writeInt("port", port);
    out.writeString("user", user);
    // Encode password.
    out.writeString("password", PasswordEncoder.getInstance().encode(password));
  }

  public void readFrom(XmlReader in) throws XmlParseException
  {
    // The current values are passed as the defaults for each entry read.
    setEnabled(in.readBoolean("enabled", enabled));
    type = ProxyType.read(in, "type", getType());
    setHost(in.readString("server", host));
    setPort(in.readInt("port", port));
    setUser(in.readString("user", user));
    // Read password.
    String encoded = in.readString("password", password);
    // The stored text is decoded with the same encoder that writeTo uses to encode it.
    setPassword(PasswordEncoder.getInstance().decode(encoded));
  }
}
