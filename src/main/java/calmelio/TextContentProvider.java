/*
 * Content factory that returns a new TextContent on each create call.
 */
package calmelio;

class TextContentProvider implements ContentFactory {
	final ContentOwner owner;

	TextContentProvider(ContentOwner owner) {
		this.owner = owner;
	}

	public Content create() {
		return new TextContent();
	}
}
