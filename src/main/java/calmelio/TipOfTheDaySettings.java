package calmelio;

/**
 * Options of the tip of the day (element "TipOfTheDaySettings"): the index of the tip shown
 * last.
 */
public final class TipOfTheDaySettings implements Content, TipState {
	/**
	 * Starts at 0 until it is set or read from the settings.
	 */
	private int index;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void writeTo(XmlWriter writer) throws XmlParseException {
		writer.writeInt("index", index);
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		// The current index is passed as the default, so an absent value leaves it unchanged.
		index = reader.readInt("index", index);
	}
}
