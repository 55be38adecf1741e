package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the update options: the entries offered in the options combo and the state of the
 * options checkbox.
 */
final class ComboContent implements Content {
	private final List items = new ArrayList();
	private boolean toggleState;

	/**
	 * Whether the combo has entries to choose from.
	 */
	public boolean hasItems() {
		return !items.isEmpty();
	}

	/** Replaces the entries. */
	public void setItems(List entries) {
		// Entries are copied, so later changes to the passed list do not show here.
		items.clear();
		items.addAll(entries);
	}

	public void setToggleState(boolean toggleState) {
		this.toggleState = toggleState;
	}

	public void writeTo(XmlWriter writer) {
		writer.writeBoolean("toggleState", toggleState);
		// The count comes before the entries so readFrom knows how many keys to read; entries are
		// stored as item0, item1, and so on.
		writer.writeInt("itemCount", items.size());
		for (int i = 0; i < items.size(); i++) {
			// Entries must be Strings; any other type throws ClassCastException.
			writer.writeString("item" + i, (String) items.get(i));
		}
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		// A missing toggleState keeps the current value.
		toggleState = reader.readBoolean("toggleState", toggleState);
		// A missing count means no entries, and the old entries are cleared either way.
		final int count = reader.readInt("itemCount", 0);
		items.clear();
		for (int i = 0; i < count; i++) {
			final String item = reader.readString("item" + i, null);
			// Missing entries are skipped, so the list can end up shorter than the count.
			if (item != null) {
				items.add(item);
			}
		}
	}
}
