package calmelio;

/**
 * The stored position, size and extended state of a window (element "Bounds"). Values missing
 * from the file keep the current ones.
 */
public final class StoredBounds implements Content {

	private int x;
	private int y;
	private int width;
	private int height;
	/**
	 * The frame's extended state, for example maximized.
	 */
	private int state;

	public void writeTo(XmlWriter writer) throws XmlParseException {
		// All five values are written, so the next read finds each one.
		writer.writeInt("x", x);
		writer.writeInt("y", y);
		writer.writeInt("width", width);
		writer.writeInt("height", height);
		writer.writeInt("state", state);
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		// Each read falls back to the field's current value, so a missing attribute keeps it.
		x = reader.readInt("x", x);
		y = reader.readInt("y", y);
		width = reader.readInt("width", width);
		height = reader.readInt("height", height);
		state = reader.readInt("state", state);
	}
}
