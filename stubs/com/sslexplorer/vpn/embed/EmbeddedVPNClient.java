/*
 * Stand-in for the embedded VPN client library (not available), with only the members the
 * program calls. It opens tunnels through the site's HTTP gateway with the CONNECT method and
 * basic authentication, which stands in for the library's own tunnelling protocol.
 */
package com.sslexplorer.vpn.embed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import com.maverick.http.HttpException;
import com.maverick.http.UnsupportedAuthenticationException;

public final class EmbeddedVPNClient {

	private final String host;
	private final int port;
	private final String username;
	private final String password;

	private EmbeddedVPNClient(String host, int port, String username, String password) {
		this.host = host;
		this.port = port;
		this.username = username;
		this.password = password;
	}

	/**
	 * Creates a client for the site; the site is contacted by {@link #createTunnel(String, int)}.
	 *
	 * @param username may be null for no authentication.
	 */
	public static EmbeddedVPNClient connect(String host, int port, String username, String password)
			throws CancelledException {
		if (Thread.currentThread().isInterrupted()) {
			throw new CancelledException("Connecting to " + host + ":" + port + " was cancelled");
		}
		return new EmbeddedVPNClient(host, port, username, password);
	}

	/**
	 * Opens a socket to the site and asks it to connect it through to the target.
	 *
	 * @return the socket, ready to carry the target's data.
	 */
	public Socket createTunnel(String targetHost, int targetPort)
			throws IOException, HttpException, UnsupportedAuthenticationException, CancelledException {
		if (Thread.currentThread().isInterrupted()) {
			throw new CancelledException("Opening the tunnel to " + targetHost + ":" + targetPort + " was cancelled");
		}
		Socket socket = new Socket(host, port);
		boolean connected = false;
		try {
			StringBuffer request = new StringBuffer();
			request.append("CONNECT ").append(targetHost).append(':').append(targetPort).append(" HTTP/1.0\r\n");
			request.append("Host: ").append(targetHost).append(':').append(targetPort).append("\r\n");
			if (username != null) {
				String credentials = username + ":" + (password != null ? password : "");
				request.append("Proxy-Authorization: Basic ")
				       .append(java.util.Base64.getEncoder().encodeToString(credentials.getBytes("UTF-8")))
				       .append("\r\n");
			}
			request.append("\r\n");
			OutputStream out = socket.getOutputStream();
			out.write(request.toString().getBytes("ISO-8859-1"));
			out.flush();

			InputStream in = socket.getInputStream();
			String statusLine = readLine(in);
			String authenticate = null;
			for (String line = readLine(in); line.length() > 0; line = readLine(in)) {
				if (line.toLowerCase().startsWith("proxy-authenticate:")) {
					authenticate = line.substring("proxy-authenticate:".length()).trim();
				}
			}
			int status = parseStatus(statusLine);
			if (status == 407 && authenticate != null && !authenticate.toLowerCase().startsWith("basic")) {
				throw new UnsupportedAuthenticationException(authenticate);
			}
			if (status != 200) {
				throw new HttpException(statusLine);
			}
			connected = true;
			return socket;
		} finally {
			if (!connected) {
				socket.close();
			}
		}
	}

	/**
	 * Reads one header line (ISO-8859-1, ended by LF with an optional CR) without reading ahead, so
	 * the tunnelled data after the header stays in the stream.
	 */
	private static String readLine(InputStream in) throws IOException {
		StringBuffer line = new StringBuffer();
		while (true) {
			int c = in.read();
			if (c < 0) {
				throw new IOException("Connection closed by the site");
			}
			if (c == '\n') {
				break;
			}
			if (c != '\r') {
				line.append((char) c);
			}
		}
		return line.toString();
	}

	/**
	 * The status code of a line like "HTTP/1.0 200 Connection established"; -1 if there is none.
	 */
	private static int parseStatus(String statusLine) {
		String[] parts = statusLine.split(" ");
		if (parts.length < 2 || !parts[0].startsWith("HTTP/")) {
			return -1;
		}
		try {
			return Integer.parseInt(parts[1]);
		} catch (NumberFormatException ex) {
			return -1;
		}
	}
}
