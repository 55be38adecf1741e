package calmelio;

import java.io.IOException;
import java.net.URL;

/**
 * Resolves the page names of the help's table of contents to the pages' URLs.
 */
interface UrlResolver {
	/**
	 * The argument is a page name from the table of contents.
	 */
	URL resolve(String url) throws IOException;
}
