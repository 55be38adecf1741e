package calmelio;

/**
 * An external program and its argument line, as stored in the settings file. The arguments may
 * hold placeholders ({@link SettingKey#getKey()}) that are filled in for each run.
 */
public final class FileStarter implements Content {

	/**
	 * Null when no program is configured.
	 */
	private String program;
	private String arguments;

	public String getProgram() {
		return program;
	}

	public void setProgram(String program) {
		this.program = program;
	}

	public String getArguments() {
		return arguments;
	}

	public void setArguments(String arguments) {
		this.arguments = arguments;
	}

	public void writeTo(XmlWriter writer) throws XmlParseException {
		writer.writeString("program", program);
		writer.writeString("arguments", arguments);
	}

	/**
	 * Missing values keep the current ones.
	 */
	public void readFrom(XmlReader reader) throws XmlParseException {
		program = reader.readString("program", program);
		arguments = reader.readString("arguments", arguments);
	}
}
