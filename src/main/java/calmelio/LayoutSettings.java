package calmelio;

/**
 * The layout of a text view (element "LayoutSettings").
 * No values of this group are known; the object is kept so that files holding the element still
 * load, but values inside it are not kept.
 */
public final class LayoutSettings implements Content {

	public static Mapping createMapping() {
		MappingRegistry registry = new MappingRegistry();
		// Registering the element keeps files that hold "LayoutSettings" loadable.
		registry.register("LayoutSettings", LayoutSettings.class, new LayoutSettingsConverter());
		return registry;
	}

	/** Builds the text views of this layout. */
	ViewBuilder getViewBuilder() {
		return new ViewBuilder();
	}

	/**
	 * Nothing is written, so a saved element stays empty.
	 */
	public void writeTo(XmlWriter writer) throws XmlParseException {
		// no stored values
	}

	/**
	 * Any values inside the element are ignored.
	 */
	public void readFrom(XmlReader reader) throws XmlParseException {
		// no stored values
	}
}
