/*
 * Font of the text views, Monospaced 12 until changed; it is stored as "family" and "size"
 * entries.
 */
package calmelio;

/**
 * The font of text views (element "FontSettings"): its family and size.
 */
public final class FontSettings implements Content {
	private String family = "Monospaced";
	private int size = 12;

	public String getFamily() {
		return family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void writeTo(XmlWriter writer) throws XmlParseException {
		writer.writeString("family", family);
		writer.writeInt("size", size);
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		// The current values serve as defaults, so a missing entry keeps Monospaced, 12 or the
		// value set before.
		family = reader.readString("family", family);
		size = reader.readInt("size", size);
	}
}
