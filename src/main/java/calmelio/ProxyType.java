package calmelio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * How connections to a CVS server pass a proxy (see {@link ProxyConfig}).
 */
public final class ProxyType extends NamedEnum {

	public static final ProxyType DIRECT = new ProxyType("direct");
	public static final ProxyType HTTP = new ProxyType("http");
	public static final ProxyType SOCKS = new ProxyType("socks");
	public static final ProxyType VPN = new ProxyType("vpn");

	/**
	 * read matches names only against this list, so a new type must be added here as well.
	 */
	private static final List ALL = Collections.unmodifiableList(Arrays.asList(new ProxyType[] {DIRECT, HTTP, SOCKS, VPN}));

	/**
	 * Writes the name of the type.
	 */
	public static void write(XmlWriter writer, String key, ProxyType type) {
		XmlValues.writeValue(writer, key, type);
	}

	/**
	 * Reads a type written by {@link #write}; a missing key gives the default.
	 */
	public static ProxyType read(XmlReader reader, String key, ProxyType defaultValue) throws XmlParseException {
		// The cast holds because ALL holds only ProxyType values.
		return (ProxyType)XmlValues.readValue(reader, key, defaultValue, ALL);
	}

	/**
	 * Private, so the four constants are the only instances.
	 */
	private ProxyType(String name) {
		super(name);
	}
}
