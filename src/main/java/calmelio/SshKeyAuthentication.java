/*
 * Authenticates an SSH connection with a private key. fromKeyFile reads the key file and unlocks
 * it with the passphrase into a key pair, and authenticate offers that pair to the server through
 * the sshtools PublicKeyAuthentication. The checks here raise AuthenticationException: CODE_CONFIG
 * for a missing or unnamed key file, CODE_SERVER for a wrong passphrase, a read error or a
 * rejected key. Both methods rethrow every throwable unchanged through sneakyThrow, which needs no
 * throws clause.
 */
package calmelio;

import com.sshtools.ssh.PublicKeyAuthentication;
import com.sshtools.ssh.SshClient;
import com.sshtools.ssh2.Ssh2Client;
import com.sshtools.publickey.InvalidPassphraseException;
import com.sshtools.ssh.components.SshKeyPair;
import com.sshtools.publickey.SshPrivateKeyFileFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class SshKeyAuthentication implements SshAuthenticator {
    private static final Logger authenticationLog =
        LogFactory.getLogger("javacvs.ssh.authentication");
    private final SshKeyPair keyPair;

    public static SshAuthenticator fromKeyFile(String passphrase, String keyPath) {
        try {
            // Declared outside the inner try so that it can be set there and used after the
            // catches.
            SshKeyPair pair;
            if (keyPath == null) {
                // A null path is reported as a configuration error before any file access.
                throw new AuthenticationException(
                    "No private key file specified.",
                    AuthenticationException.CODE_CONFIG);
            }
            File file = new File(keyPath);
            // isFile is false both for a missing path and for a directory.
            if (!file.isFile()) {
                throw new AuthenticationException(
                    new StringBuffer()
                        .append("The private key file '")
                        .append(file.getAbsolutePath())
                        .append("' does not exist").toString(),
                    AuthenticationException.CODE_CONFIG);
            }
            try {
                pair = SshPrivateKeyFileFactory.parse(new FileInputStream(file)).toKeyPair(passphrase);
            }
            catch (FileNotFoundException e) {
                throw new AuthenticationException(
                    new StringBuffer()
                        .append("The private key file '")
                        .append(file.getAbsolutePath())
                        .append("' could not be found.")
                        .toString(),
                    AuthenticationException.CODE_CONFIG);
            }
            catch (InvalidPassphraseException e) {
                // The message depends only on whether a passphrase was given: an empty one gives
                // "Unknown passphrase." and a non-empty one "Invalid passphrase.".
                throw new AuthenticationException(
                    passphrase.length() > 0
                        ? "Invalid passphrase."
                        : "Unknown passphrase.",
                    AuthenticationException.CODE_SERVER);
            }
            catch (IOException e) {
                // Any other I/O error while reading or parsing keeps its message in the text.
                throw new AuthenticationException(
                    new StringBuffer()
                        .append("I/O-error while reading the private key file (details: ")
                        .append(e.getMessage())
                        .append(").")
                        .toString(),
                    AuthenticationException.CODE_SERVER);
            }
            return new SshKeyAuthentication(pair);
        }
        catch (Throwable thrown) {
            // Passes on every throwable unchanged, including the AuthenticationExceptions thrown
            // above.
            throw sneakyThrow(thrown);
        }
    }

    private SshKeyAuthentication(SshKeyPair keyPair) {
        this.keyPair = keyPair;
    }

    public void authenticate(SshClient client, String user) {
        try {
            // Only SSH2 clients are asked for the server's list of methods first; for other
            // clients the key is offered directly.
            if (client instanceof Ssh2Client) {
                String[] authenticationMethods =
                    ((Ssh2Client) client).getAuthenticationMethods(user);
                authenticationLog.info(
                    new StringBuffer().append("Supported authentication methods: ").
                        append(WindowNames.join(authenticationMethods)).
                        toString());
                // Stops before any key is sent when publickey is not among the server's methods.
                if (!Text.contains(authenticationMethods, "publickey")) {
                    throw new AuthenticationException(
                        "Server does not support public key authentication.");
                }
            }
            PublicKeyAuthentication authentication =
                new PublicKeyAuthentication();
            authentication.setPrivateKey(keyPair.getPrivateKey());
            authentication.setPublicKey(keyPair.getPublicKey());
            // 1: authentication complete
            if (client.authenticate(authentication) != 1) {
                // Any result other than 1 is reported as a rejection with CODE_SERVER.
                throw new AuthenticationException(
                    "Server rejected access for this combination of user name and private key.",
                    AuthenticationException.CODE_SERVER);
            }
        }
        catch (Throwable thrown) {
            // The same pass-through as in fromKeyFile: the throwable leaves with its own type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the cast is unchecked and the
        // throwable keeps its real type. The return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
