/*
 * Formatter that URL-encodes the server name as UTF-8 once at construction. Each value is then
 * combined with that name through UrlQuery; without a name it goes through UrlQuery's plain form.
 */
package calmelio;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlEncodingFormatter implements EncodingFormatter {
    private final String encodedValue;

    public static EncodingFormatter create(Server server) {
        return new UrlEncodingFormatter(server);
    }

    private UrlEncodingFormatter(Server server) {
        String name= server.getName();
        if (name == null) {
            encodedValue= null;
        } else {
            String s2= null;
            try {
                // UTF-8 is a charset every Java runtime must support, so encodedValue is null only
                // when the name is null.
                s2= URLEncoder.encode(name, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // ignore;
            }
            encodedValue= s2;
        }
    }

    public String encode(String value) {
        return encodedValue != null ? UrlQuery.encodeWith(encodedValue, value) : UrlQuery.plain(value);
    }

    /**
     * True exactly when a server name was present.
     */
    public boolean isEncoding() {
        return encodedValue != null;
    }
}
