/*
 * Wraps the first X509TrustManager produced by the default TrustManagerFactory when it is
 * initialised with a null KeyStore, and passes every check to it. Certificate failures are
 * rethrown as the unchecked SecurityException, keeping the original message and cause. Callers of
 * the X509TrustManager methods therefore get a runtime exception rather than CertificateException.
 */
package calmelio;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Simple trust manager, that checks certificates against the platform's default trust store.
 */
final class TrustAllManager implements X509TrustManager {

    /**
     * Looked up once per instance during construction, so a lookup failure throws
     * IllegalStateException out of the constructor.
     */
    private final X509TrustManager platform = platformTrustManager();

    public void checkClientTrusted(final X509Certificate[] chain, final String authType) {
        try {
            this.platform.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            throw new SecurityException(e.getMessage(), e);
        }
    }

    public void checkServerTrusted(final X509Certificate[] chain, final String authType) {
        try {
            this.platform.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            throw new SecurityException(e.getMessage(), e);
        }
    }

    public X509Certificate[] getAcceptedIssuers() {
        return this.platform.getAcceptedIssuers();
    }

    private static X509TrustManager platformTrustManager() {
        try {
            final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            final TrustManager[] managers = tmf.getTrustManagers();
            // The first X509TrustManager in the array is used; if there is none, control falls
            // through to the final throw after the try block.
            for (int i = 0; i < managers.length; i++) {
                if (managers[i] instanceof X509TrustManager) {
                    return (X509TrustManager) managers[i];
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

}
