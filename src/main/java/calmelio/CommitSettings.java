package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Options of the commit command (element "CommitSettings"): the remembered commit messages,
 * newest first, and how many of them are kept.
 */
public final class CommitSettings implements Content {
	private final List messages = new ArrayList();
	private int maxMessages = 10;

	/** The remembered messages, newest first. */
	public List getMessages() {
		// A read-only view, so callers must go through addMessage and setMaxMessages.
		return Collections.unmodifiableList(messages);
	}

	/** Remembers the message as the newest one, dropping the oldest beyond the limit. */
	public void addMessage(String message) {
		// An equal message is removed first, so repeating a message moves it to the front and
		// never duplicates it.
		messages.remove(message);
		messages.add(0, message);
		// With a limit of 10 and 10 messages stored, adding one drops the oldest entry at index 9.
		trim();
	}

	public int getMaxMessages() {
		return maxMessages;
	}

	public void setMaxMessages(int maxMessages) {
		// A negative limit becomes 0, which keeps no messages at all.
		this.maxMessages = Math.max(0, maxMessages);
		trim();
	}

	private void trim() {
		while (messages.size() > maxMessages) {
			// Entries are removed from the end, which holds the oldest ones.
			messages.remove(messages.size() - 1);
		}
	}

	public void writeTo(XmlWriter writer) throws XmlParseException {
		writer.writeInt("maxMessages", maxMessages);
		// The messages are stored as message0 through message(count-1), newest first, and readFrom
		// reads them in the same order.
		writer.writeInt("messageCount", messages.size());
		for (int i = 0; i < messages.size(); i++) {
			writer.writeString("message" + i, (String) messages.get(i));
		}
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		// A missing maxMessages keeps the current limit.
		maxMessages = reader.readInt("maxMessages", maxMessages);
		messages.clear();
		int count = reader.readInt("messageCount", 0);
		for (int i = 0; i < count; i++) {
			String message = reader.readString("message" + i, null);
			// Missing entries are skipped, so the list can end up shorter than messageCount.
			if (message != null) {
				messages.add(message);
			}
		}
		// The limit is applied again in case the file holds more messages than maxMessages allows.
		trim();
	}
}
