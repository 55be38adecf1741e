/*
 * Opens a URL on a separate thread with a time limit, optionally through an HTTP proxy.
 * openWithTimeout starts a ConnectionThread with listeners for completion and error, waits up to
 * the timeout, and rethrows a recorded IOException. It throws TimeoutException if completion was
 * not signalled. The proxy connection is built by reflection on java.net.Proxy, and any reflection
 * failure logs a warning and falls back to a direct connection. Proxy credentials go into JVM-wide
 * system properties.
 */
package calmelio;

import edu.emory.mathcs.backport.java.util.concurrent.TimeoutException;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.URL;
import java.net.URLConnection;

public class UrlOpener {
	static Class urlClass = null;

	public static void open(URL url, final ConnectionCallback callback, int timeout,
	                        HttpProxySettings settings) throws IOException, TimeoutException {
		// Null settings means no proxy: host null, port 0, no credentials.
		openWithTimeout(url, callback, timeout, settings != null ? settings.getHost() : null, settings != null ? settings.getPort() : 0, settings != null ? settings.getUser() : null, settings != null ? settings.getPassword() : null);
	}

	public static void openWithTimeout(URL url, final ConnectionCallback callback, int timeoutInMillis,
	                                   String proxyHost, int proxyPort,
	                                   String proxyUser, String proxyPassword) throws IOException, TimeoutException {
		ConnectionListener errorListener = new ConnectionListener(null);
		ConnectionListener finishedListener = new ConnectionListener();
		Thread t = new ConnectionThread("UrlOpeningThread", url, proxyHost, proxyPort, proxyUser, proxyPassword, callback, finishedListener, errorListener);
		t.start();
		try {
			// Thread.join(0) waits without limit, so a timeout of 0 waits until the thread ends.
			t.join(timeoutInMillis);
		} catch (InterruptedException ex) {
			throw new ValidationException("Someone interrupted thread " + t + " unexpectedly.");
		}
		// The error is checked before the completion flag, so an IOException recorded within the
		// wait wins over a timeout.
		IOException error = (IOException)errorListener.getValue();
		if (error != null) {
			throw error;
		}
		// Anything but Boolean.TRUE counts as a timeout, including a thread that is still running.
		// That thread is not stopped here.
		if (!Boolean.TRUE.equals(finishedListener.getValue())) {
			throw new TimeoutException("Timeout while reading from " + url);
		}
	}


	// java.net.Proxy and its members are looked up reflectively
	private static URLConnection openViaProxy(URL url, String host, int port, String user, String password) throws IOException {
		// Without a host this skips straight to a direct url.openConnection().
		if (host != null) {
			if (user != null) {
				// These are JVM-wide system properties and stay set after this call, affecting
				// later connections.
				System.getProperties().put("http.proxyUser", user);
				System.getProperties().put("http.proxyPassword", password);
			}
			try {
				Class proxyType = Class.forName("java.net.Proxy");
				// The first nested class of Proxy is taken as the type class, and the HTTP
				// constant is read from it below.
				Class typeClass = proxyType.getDeclaredClasses()[0];
				// URL.class is obtained through an array's component type and cached in a static
				// field, as is SocketAddress.class below.
				Class urlClass = UrlOpener.urlClass;
				if (urlClass == null) {
					urlClass = new URL[0].getClass().getComponentType();
					UrlOpener.urlClass = urlClass;
				}
				Method method = urlClass.getDeclaredMethod("openConnection", proxyType);
				Class socketAddressClass = UrlOpener.socketAddressClass;
				if (socketAddressClass == null) {
					socketAddressClass = new SocketAddress[0].getClass().getComponentType();
					UrlOpener.socketAddressClass = socketAddressClass;
				}
				Constructor constructor = proxyType.getDeclaredConstructor(new Class[]{
				                typeClass,
				                socketAddressClass});
				Object httpType = typeClass.getDeclaredField("HTTP").get(null);
				Object proxy = constructor.newInstance(new Object[]{
				                           httpType,
				                           new InetSocketAddress(host, port)});
				// Calls URL.openConnection(Proxy) with an HTTP proxy at host:port.
				return (URLConnection) ((URLConnection)method.invoke(url, new Object[]{
				            proxy}));
			} catch (ClassNotFoundException ex) {
				// Each reflection failure is logged and then falls through to the direct
				// connection at the end.
				log.warn("Proxy not supported: " + ex.getMessage());
			} catch (NoSuchMethodException ex) {
				log.warn("Proxy not supported: " + ex.getMessage());
			} catch (InvocationTargetException ex) {
				log.warn("Proxy not supported: " + ex.getMessage());
			} catch (NoSuchFieldException ex) {
				log.warn("Proxy not supported: " + ex.getMessage());
			} catch (InstantiationException ex) {
				log.warn("Proxy not supported: " + ex.getMessage());
			} catch (IllegalAccessException ex) {
				log.warn("Proxy not supported: " + ex.getMessage());
			}
		}
		return url.openConnection();
	}

	static URLConnection connect(URL url, String proxyHost, int proxyPort, String proxyUser, String proxyPassword) throws IOException {
		URLConnection result = openViaProxy(url, proxyHost, proxyPort, proxyUser, proxyPassword);
		return result;
	}


	private static final Logger log = calmelio.LogFactory.getLogger("q.url");
	static Class socketAddressClass = null;
}
