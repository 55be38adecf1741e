package calmelio;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Options of the user manager (element "UserManagerSettings"): the descriptions of the users of
 * the repositories it edited, which the repositories' passwd files have no room for.
 */
public final class UserManagerSettings implements Content {
	/** "repository path:user name" to description. */
	private final Map descriptions = new TreeMap();

	String getDescription(String repository, String userName) {
		// The key is "repository:user", the same form setDescription writes.
		return (String) descriptions.get(repository + ":" + userName);
	}

	void setDescription(String repository, String userName, String description) {
		// null or empty removes the key, so blank descriptions are never stored.
		if (description == null || description.length() == 0) {
			descriptions.remove(repository + ":" + userName);
		} else {
			descriptions.put(repository + ":" + userName, description);
		}
	}

	public void writeTo(XmlWriter writer) throws XmlParseException {
		writer.writeInt("count", descriptions.size());
		int i = 0;
		// The TreeMap writes entries sorted by key; i numbers them user0 to user(count-1) to match
		// "count".
		for (Iterator it = descriptions.entrySet().iterator(); it.hasNext(); i++) {
			Map.Entry entry = (Map.Entry) it.next();
			writer.writeString("user" + i, (String) entry.getKey());
			writer.writeString("description" + i, (String) entry.getValue());
		}
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		// Cleared first, so reading replaces the current descriptions instead of merging with
		// them.
		descriptions.clear();
		int count = reader.readInt("count", 0);
		for (int i = 0; i < count; i++) {
			String user = reader.readString("user" + i, null);
			// A missing user element is skipped; a missing description reads as empty.
			if (user != null) {
				descriptions.put(user, reader.readString("description" + i, ""));
			}
		}
	}
}
