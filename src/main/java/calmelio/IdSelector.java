/*
 * Selects by a single id: looks it up, applies it to a target, and stores it in XML under "id";
 * toString of id "x" gives "id x".
 */
package calmelio;

final class IdSelector implements Selector {
	private String id;

	public IdSelector() {
	}

	public IdSelector(String id) {
		this.id = id;
	}

	public String select(IdLookup target) {
		return target.lookup(this.id);
	}

	public void apply(IdTarget target) {
		target.setId(this.id);
	}

	public String toString() {
		return (new StringBuffer()).append("id ").append(this.id).toString();
	}

	public void write(XmlWriter writer) {
		writer.writeString("id", this.id);
	}

	public void read(XmlReader reader) throws XmlParseException {
		// A missing entry keeps the current id.
		this.id = reader.readString("id", this.id);
	}
}
