package calmelio;

/**
 * The public key authentication of an ssh profile as stored in the connection preferences
 * (element <code>SSH2PublicKeySettings</code>): the private key file. Its passphrase is not
 * stored here.
 */
public final class Ssh2PublicKeySettings implements Content {
	private String privateKeyFile;

	public void writeTo(XmlWriter writer) {
		// Written as is, including when it is null.
		writer.writeString("privateKeyFile", privateKeyFile);
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		// A missing entry reads as null; the value is normalized like the other profile strings.
		privateKeyFile = Text.normalize(reader.readString("privateKeyFile", (String) null));
	}
}
