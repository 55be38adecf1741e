package calmelio;

import java.io.IOException;
import java.net.URLConnection;

/**
 * Handles the response of a URL connection opened by {@link UrlOpener}.
 */
public interface ConnectionCallback {

	/** Reads what the opened connection delivers. */
	void handle(URLConnection connection) throws IOException;
}
