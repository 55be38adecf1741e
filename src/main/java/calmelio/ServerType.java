package calmelio;

/**
 * One of the supported CVS server types.
 */
public final class ServerType extends NamedType implements Described
{
  /**
   * Only these three instances exist, since the constructor is private; getName returns their
   * toString text.
   */
  public static final ServerType PSERVER = new ServerType("pserver");
  public static final ServerType SSERVER = new ServerType("sserver");
  public static final ServerType EXT = new ServerType("ext (SSH1, SSH2)");

  private ServerType(String name)
  {
    super(name);
  }

  public String getName()
  {
    return toString();
  }
}
