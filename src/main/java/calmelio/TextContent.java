/*
 * Writes its string under the key "text" only when it is set, and reads a missing key back as
 * null, so an unset text round-trips.
 */
package calmelio;

/**
 * Settings content holding a single text.
 */
public final class TextContent implements Content {
	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void writeTo(XmlWriter writer) {
		if (text != null) {
			writer.writeString("text", text);
		}
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		text = reader.readString("text", null);
	}
}
