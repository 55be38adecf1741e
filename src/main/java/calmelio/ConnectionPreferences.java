/*
 * Builds a registry of preference mappings: the constructor registers one handler per named entry,
 * pairs each with a Class, and marks ConnectionTypeNames as ignored. Each Class is looked up once
 * and cached in a static field, so later instances reuse it. Repository handlers receive both this
 * registry and the ChangeAware owner, while the key, password, starter and fingerprint handlers
 * receive only the registry.
 */
package calmelio;

public final class ConnectionPreferences extends MappingRegistry
{
    /**
     * Every block follows one pattern: read the cached Class, derive and store it if it is still
     * null, then register it under its name. The expression new X[0].getClass().getComponentType()
     * yields X.class; for example, new FileStarter[0] is a FileStarter array whose component type
     * is FileStarter.
     */
    public ConnectionPreferences( final ChangeAware owner )
    {
        Class clazz = RepositoriesClass;
        if( clazz == null ) {
            clazz = new RepositoryList[0].getClass().getComponentType();
            RepositoriesClass = clazz;
        }

        register("Repositories", clazz, new RepositoriesHandler( this, owner ) );

        clazz = PserverRepositoryClass;
        if( clazz == null ) {
            clazz = new PServerMethod[0].getClass().getComponentType();
            PserverRepositoryClass = clazz;
        }

        register("PserverRepository", clazz, new PserverRepositoryHandler( this, owner ) );

        clazz = SserverRepositoryClass;
        if( clazz == null ) {
            clazz = new SserverRepository[0].getClass().getComponentType();
            SserverRepositoryClass = clazz;
        }

        register("SserverRepository", clazz, new SserverRepositoryHandler( this, owner ) );

        clazz = SSHRepositoryClass;
        if( clazz == null ) {
            clazz = new RemoteSettings[0].getClass().getComponentType();
            SSHRepositoryClass = clazz;
        }

        register("SSHRepository", clazz, new SshRepositoryHandler( this, owner ) );

        clazz = SSH2RepositoryClass;
        if( clazz == null ) {
            clazz = new RequestContext[0].getClass().getComponentType();
            SSH2RepositoryClass = clazz;
        }

        register("SSH2Repository", clazz, new Ssh2RepositoryHandler( this, owner ) );

        clazz = ExtRepositoryClass;
        if( clazz == null ) {
            clazz = new ConnectionConfig[0].getClass().getComponentType();
            ExtRepositoryClass = clazz;
        }

        register("ExtRepository", clazz, new ExtRepositoryHandler( this, owner ) );

        clazz = SSH2PublicKeySettingsClass;
        if( clazz == null ) {
            clazz = new Ssh2PublicKeySettings[0].getClass().getComponentType();
            SSH2PublicKeySettingsClass = clazz;
        }

        register("SSH2PublicKeySettings", clazz, new Ssh2PublicKeySettingsHandler( this ) );

        clazz = SSH1PasswordSettingsClass;
        if( clazz == null ) {
            clazz = new CachingResourceProvider[0].getClass().getComponentType();
            SSH1PasswordSettingsClass = clazz;
        }

        register("SSH1PasswordSettings", clazz, new Ssh1PasswordSettingsHandler( this ) );

        clazz = FileStarterClass;
        if( clazz == null ) {
            clazz = new FileStarter[0].getClass().getComponentType();
            FileStarterClass = clazz;
        }
        register("FileStarter", clazz, new FileStarterHandler( this ) );

        clazz = FingerPrintClass;
        if( clazz == null ) {
            clazz = new FingerPrint[0].getClass().getComponentType();
            FingerPrintClass = clazz;
        }

        register("FingerPrint", clazz, new FingerPrintHandler( this ) );

        // ConnectionTypeNames gets no handler; it is passed to ignore instead of register.
        ignore("ConnectionTypeNames");
    }

    /**
     * These static caches are shared by all instances and stay null until the first
     * ConnectionPreferences is constructed; the constructor assigns each one only while it is
     * still null.
     */
    static Class SSH2RepositoryClass;

    static Class SSH1PasswordSettingsClass;

    static Class PserverRepositoryClass;

    static Class SSH2PublicKeySettingsClass;

    static Class FileStarterClass;

    static Class ExtRepositoryClass;

    static Class FingerPrintClass;

    static Class SSHRepositoryClass;

    static Class RepositoriesClass;

    static Class SserverRepositoryClass;

}
