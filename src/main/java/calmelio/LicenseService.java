package calmelio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

/**
 * Requests an evaluation license online: posts the installation's system info to the license
 * request address and installs the license file it gets back. The received file is checked like
 * any other license file ({@link Server#importLicenseFile(File)}); an answer that is no valid
 * license counts as a failed request.
 */
public final class LicenseService {
	private static final int TIMEOUT = 20000;
	private static final int MAX_SIZE = 65536;

	private final Server server;

	LicenseService(Server server) {
		this.server = (Server) Checks.requireNonNull(server);
	}

	/**
	 * Requests, checks and installs an evaluation license; blocks, so call it off the event thread.
	 *
	 * @return the installed license file
	 * @throws IOException when the request fails or its answer holds no valid license
	 */
	public File requestLicense(RegistrationSetup setup) throws IOException {
		Random random = new Random();
		// Each request carries the current time and a fresh random number.
		String request = setup.buildSystemInfo(System.currentTimeMillis(), Math.abs(random.nextInt()));
		URL url = new URL(setup.getLicenseRequestUrl());
		setup.getSetupResource().info("Requesting license from " + url);

		HttpProxySettings proxy = setup.getConfig();
		String proxyHost = proxy.getHost();
		// A proxy is used only when its host is set and not empty.
		URLConnection connection = proxyHost != null && proxyHost.length() > 0
				? UrlOpener.connect(url, proxyHost, proxy.getPort(), proxy.getUser(), proxy.getPassword())
				: url.openConnection();
		// 20 seconds each to connect and to read; a stalled server ends in a
		// SocketTimeoutException, which LicenseRequest reports with its own message.
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
		OutputStream out = connection.getOutputStream();
		try {
			out.write(request.getBytes("UTF-8"));
		} finally {
			out.close();
		}
		// Only HTTP connections have a status; any answer other than 200 fails before its body is
		// read.
		if (connection instanceof HttpURLConnection) {
			int code = ((HttpURLConnection) connection).getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("The license server answered " + code);
			}
		}
		byte[] answer = readAll(connection.getInputStream());

		// The answer goes through a temporary file so it is checked and installed like any other
		// license file. The temporary copy is deleted whether the import succeeds or fails.
		File received = File.createTempFile("license", ".tmp");
		try {
			OutputStream file = new FileOutputStream(received);
			try {
				file.write(answer);
			} finally {
				file.close();
			}
			File installed = server.importLicenseFile(received);
			if (installed == null) {
				throw new IOException("The license server sent no valid license");
			}
			return installed;
		} finally {
			received.delete();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				result.write(buffer, 0, n);
				// Checked after each chunk, so up to 65536 + 4096 bytes may be read before
				// failing; any answer that is returned holds at most 65536 bytes.
				if (result.size() > MAX_SIZE) {
					throw new IOException("The license server's answer is too large");
				}
			}
			return result.toByteArray();
		} finally {
			in.close();
		}
	}
}
