/*
 * Opens a URL connection on its own named thread and reports the outcome through callbacks. On
 * success the connection goes to the result handler and then TRUE goes to the success listener.
 */
package calmelio;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

final class ConnectionThread extends Thread {
    final URL url;
    final String host;
    final int port;
    final String user;
    final String password;
    final ConnectionCallback resultHandler;
    final ConnectionListener successCallback;
    final ConnectionListener errorCallback;

    ConnectionThread(String name, URL url, String host, int port, String user, String password, ConnectionCallback resultHandler, ConnectionListener successCallback, ConnectionListener errorCallback) {
        super(name);
        this.url = url;
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
        this.resultHandler = resultHandler;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    public void run() {
        try {
            final URLConnection connection = UrlOpener.connect(url, host, port, user, password);
            resultHandler.handle(connection);
            // Reached only when handle returns normally, so the handler's own IOException counts
            // as a failure too.
            successCallback.setValue(Boolean.TRUE);
        } catch (IOException e) {
            // Only IOException is caught; any other exception ends the thread without reaching
            // either listener.
            errorCallback.setValue(e);
        }
    }
}
