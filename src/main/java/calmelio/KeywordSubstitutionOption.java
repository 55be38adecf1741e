/*
 * Holds the default keyword substitution mode, starting as OPTIONS and stored as its code under
 * "defaultKeywordSubstitution".
 */
package calmelio;

public final class KeywordSubstitutionOption implements Content {

	private KeywordMode2 substitution;

	public KeywordSubstitutionOption() {
		super();
		this.substitution= KeywordMode2.OPTIONS;
	}

	public KeywordMode2 getSubstitution() {
		return substitution;
	}

	public void setSubstitution(KeywordMode2 value) {
		// BLANK is never accepted as the default.
		Checks.check(value != KeywordMode2.BLANK);
		this.substitution= value;
	}

	public void writeTo(XmlWriter out) {
		out.writeString("defaultKeywordSubstitution", KeywordMode2.codeOf(substitution));
	}

	public void readFrom(XmlReader in) throws XmlParseException {
		// A missing attribute keeps the current mode and an unknown code falls back to OPTIONS.
		String s= in.readString("defaultKeywordSubstitution", KeywordMode2.codeOf(substitution));
		substitution= KeywordMode2.fromCode(s);
		if (substitution == null) {
			substitution= KeywordMode2.OPTIONS;
		} else {
			if (substitution == KeywordMode2.BLANK) {
				throw new XmlParseException("Invalid keywordsubstition " + s);
			}
		}
	}
}
