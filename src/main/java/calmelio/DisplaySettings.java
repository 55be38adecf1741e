package calmelio;

/**
 * The display settings of a view, stored as a settings element; made empty by
 * {@link DisplaySettingsFactory} before it reads its state. The colours a view is painted in are
 * not stored.
 */
public final class DisplaySettings implements Content {
	private ColorProvider colorProvider;

	/**
	 * The colours the view is painted in, or null for the view's own.
	 */
	public ColorProvider getColorProvider() {
		return colorProvider;
	}

	public void setColorProvider(ColorProvider colorProvider) {
		this.colorProvider = colorProvider;
	}

	/**
	 * Nothing is written, since the colour provider is not stored.
	 */
	public void writeTo(XmlWriter writer) throws XmlParseException {
	}

	/**
	 * Nothing is read, so a read object keeps a null colour provider and the view's own colours.
	 */
	public void readFrom(XmlReader reader) throws XmlParseException {
	}
}
