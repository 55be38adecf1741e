package calmelio;

/**
 * Public and private key types used by SSH.
 */
final class SshKeyType implements KeyType
{

    /**
     * The SSH1 RSA key type.
     */
    public static final SshKeyType SSH1_RSA = new SshKeyType("SSH1-RSA", "rsa1");

    /**
     * The SSH2 DSA key type.
     */
    public static final SshKeyType SSH2_DSA = new SshKeyType("SSH2-DSA", "ssh-dss");

    /**
     * The SSH2 RSA key type.
     */
    public static final SshKeyType SSH2_RSA = new SshKeyType("SSH2-RSA", "ssh-rsa");

    /**
     * Returned by toString, so lists and combo boxes show this text.
     */
    private final String displayName;
    /**
     * Wire name of the key type used by the SSH protocol, e.g. "ssh-rsa".
     */
    private final String protocolName;

    private SshKeyType(String s, String s1)
    {
        this.displayName = s;
        this.protocolName = s1;
    }

    @Override
    public String toString()
    {
        return displayName;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getProtocolName()
    {
        return protocolName;
    }

}
