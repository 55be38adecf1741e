package calmelio;

import java.text.MessageFormat;

/**
 * Fills the placeholders <code>{0}</code>, <code>{1}</code>, ... of a message.
 */
public final class MessageFormatter {
	private MessageFormatter() {
	}

	public static String format(String pattern, String argument) {
		// MessageFormat rules apply: a single quote in the pattern must be doubled.
		return MessageFormat.format(pattern, new Object[] { argument });
	}
}
