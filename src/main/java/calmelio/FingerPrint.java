package calmelio;

/**
 * A host key fingerprint the user accepted for an ssh server, as stored in the connection
 * preferences (element <code>FingerPrint</code>).
 */
public final class FingerPrint implements Content {
	private String host;
	private int bitLength;
	private String fingerprint;
	private String algorithm;

	public void writeTo(XmlWriter writer) {
		// The element names must match those read in readFrom.
		writer.writeString("host", host);
		writer.writeInt("bitLength", bitLength);
		writer.writeString("fingerprint", fingerprint);
		writer.writeString("algorithm", algorithm);
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		// Only the host is normalized. Missing values read as null, and a missing bit length reads
		// as 0.
		host = Text.normalize(reader.readString("host", (String) null));
		bitLength = reader.readInt("bitLength", 0);
		fingerprint = reader.readString("fingerprint", (String) null);
		algorithm = reader.readString("algorithm", (String) null);
	}
}
