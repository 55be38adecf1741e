package calmelio;

/**
 * The settings text views start with (element "TextViewSettings").
 */
public final class TextViewSettings implements Content {

	public static Mapping createMapping() {
		MappingRegistry registry = new MappingRegistry();
		// TextViewSettingsConverter makes the empty instance that readFrom fills.
		registry.register("TextViewSettings", TextViewSettings.class, new TextViewSettingsConverter());
		return registry;
	}

	/**
	 * May be null after readFrom when the file lacks the entry; the getter creates a default.
	 */
	private LayoutSettings layout;

	public LayoutSettings getLayout() {
		if (layout == null) {
			layout = new LayoutSettings();
		}
		return layout;
	}

	public void writeTo(XmlWriter writer) throws XmlParseException {
		// Writes through the getter, so a layout is always written.
		writer.writeObject("layout", getLayout());
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		// The null default leaves layout null when the entry is missing.
		layout = (LayoutSettings)reader.readObject("layout", (Content)null);
	}
}
