/*
 * Opens SSH transports through a VPN tunnel. Each openTransport call connects an EmbeddedVPNClient
 * to the configured site with normalized credentials, asks it for a tunnel socket to the target
 * host and port, applies the timeout and wraps the socket as an SshTransport. openSession hands
 * this factory and the connection settings to SessionOpener.
 */
package calmelio;

import com.maverick.http.HttpException;
import com.maverick.http.UnsupportedAuthenticationException;
import com.sshtools.ssh.SshSession;
import com.sshtools.ssh.SshTransport;
import com.sshtools.net.SocketWrapper;
import com.sslexplorer.vpn.embed.CancelledException;
import com.sslexplorer.vpn.embed.EmbeddedVPNClient;

import java.io.IOException;
import java.net.Socket;

public final class VpnTransportFactory implements Monitor
{
    //#########################################################################
    //# Factory Methods
    //#########################################################################
    public static Monitor create(
        final String siteHost,
        final int sitePort,
        final String username,
        final String password,
        final ConnectionSettings settings )
    {
        return new VpnTransportFactory(
            siteHost, sitePort, username, password, settings );
    }


    //#########################################################################
    //# Constructor
    //#########################################################################
    private VpnTransportFactory(
        final String siteHost,
        final int sitePort,
        final String username,
        final String password,
        final ConnectionSettings settings )
    {
        // Only the site host and the settings are checked; the port, user name and password are
        // stored as given.
        Checks.requireNonNull( (Object) siteHost );
        Checks.requireNonNull( settings );
        this.host = siteHost;
        this.port = sitePort;
        this.username = username;
        this.password = password;
        this.settings = settings;
    }


    //#########################################################################
    //# Interface Monitor
    //#########################################################################
    public SshTransport openTransport( final String targetHost,
                                       final int targetPort,
                                       final int timeout )
        throws IOException
    {
        try
        {
            final EmbeddedVPNClient client;
            // A new VPN connection is made on every call; nothing is kept between transports.
            client = EmbeddedVPNClient.connect( host, port, Text.normalize( username ), Text.normalize( password ) );
            final Socket tunnel = client.createTunnel( targetHost, targetPort );
            // The timeout is the socket read timeout in milliseconds, and 0 means reads wait
            // indefinitely.
            tunnel.setSoTimeout( timeout );

            return new SocketWrapper( tunnel );
        }
        catch( CancelledException e )
        {
            // Library exceptions become IOExceptions to match the method's throws clause; a
            // cancellation keeps only its message.
            throw new IOException( e.getMessage() );
        }
        catch( UnsupportedAuthenticationException e )
        {
            // The authentication and HTTP cases add a prefix to the library message, so the two
            // causes can be told apart.
            throw new IOException( "Unsupported authentication (details: " + e.getMessage() );
        }
        catch( HttpException e )
        {
            throw new IOException( "HTTP-problem (details: " + e.getMessage() );
        }
    }


    public SshSession openSession( final String targetHost,
                                   final int targetPort,
                                   final int timeout )
    {
        // The session is created by SessionOpener, which receives this factory as its Monitor.
        return SessionOpener.open( targetHost, targetPort, timeout, settings, this );
    }


    //#########################################################################
    //# Data Members
    //#########################################################################
    private final String host;
    private final int port;
    private final String username;
    private final String password;
    private final ConnectionSettings settings;
}
