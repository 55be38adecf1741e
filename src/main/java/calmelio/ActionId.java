package calmelio;

/**
 * Identifies an action by a fixed string, for example in key bindings and action groups.
 * Two ids with the same string are equal.
 */
public final class ActionId {
	private final String id;

	private ActionId(String id) {
		this.id = id;
	}

	/**
	 * Creates the id for the given string.
	 */
	public static ActionId create(String id) {
		// A null string is rejected here, so equals and hashCode never meet a null id.
		Checks.requireNonNull(id);
		return new ActionId(id);
	}

	/**
	 * Reads an id written by {@link #writeTo(String, XmlWriter)}.
	 *
	 * @throws XmlParseException if the key is missing
	 */
	public static ActionId readFrom(String key, XmlReader reader) throws XmlParseException {
		// A missing key reads as the null default and becomes an XmlParseException.
		String s = reader.readString(key, (String) null);
		if (s == null) {
			throw new XmlParseException("Missing action id '" + key + "'");
		}
		return create(s);
	}

	/**
	 * Writes this id under the key.
	 */
	public void writeTo(String key, XmlWriter writer) {
		writer.writeString(key, id);
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ActionId)) {
			return false;
		}
		// Equality depends only on the string, so ids created separately from the same text match
		// as map keys.
		return id.equals(((ActionId) obj).id);
	}

	public int hashCode() {
		return id.hashCode();
	}

	public String toString() {
		return id;
	}
}
