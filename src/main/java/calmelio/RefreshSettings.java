package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of the refresh command (element "RefreshSettings"): the items of the Refresh page of
 * Edit|Preferences ({@link StatusPanel}).
 */
public final class RefreshSettings implements Content, PrefsStore, StatusModel {
	private final List items = new ArrayList();

	public List getItems() {
		// Returns a copy, so callers cannot change the stored items.
		return new ArrayList(items);
	}

	public void setItems(List items) {
		this.items.clear();
		this.items.addAll(items);
	}

	public void writeTo(XmlWriter writer) throws XmlParseException {
		writer.writeList("items", items);
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		// Cleared first, so reading replaces the items instead of adding to them.
		items.clear();
		reader.readList("items", items);
	}
}
