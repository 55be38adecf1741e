package calmelio;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.KeyStroke;

/**
 * The key strokes the user gave the main window's actions instead of their defaults (element
 * "KeyBindings"); an action without a key stroke is kept as one too.
 */
public final class KeyBindingSettings implements Content {
	/** Action id to key stroke text ("" for none). */
	private final Map strokes = new TreeMap();

	/** The key stroke of the action: the user's, else the default. */
	public KeyStroke get(ActionId id, KeyStroke defaultStroke) {
		String stroke = (String) strokes.get(id.toString());
		if (stroke == null) {
			return defaultStroke;
		}
		// An empty text means the user removed the stroke, so null is returned rather than the
		// default.
		return stroke.length() == 0 ? null : KeyStroke.getKeyStroke(stroke);
	}

	/** Keeps the key stroke of the action where it differs from the default. */
	public void set(ActionId id, KeyStroke stroke, KeyStroke defaultStroke) {
		// Strokes equal to the default are not kept, so only changes are written.
		if (Comparison.equal(stroke, defaultStroke)) {
			strokes.remove(id.toString());
		} else {
			strokes.put(id.toString(), stroke != null ? stroke.toString() : "");
		}
	}

	public void writeTo(XmlWriter writer) throws XmlParseException {
		// Written as a count plus numbered pairs, in action id order from the TreeMap.
		writer.writeInt("count", strokes.size());
		int i = 0;
		for (Iterator it = strokes.entrySet().iterator(); it.hasNext(); i++) {
			Map.Entry entry = (Map.Entry) it.next();
			writer.writeString("action" + i, (String) entry.getKey());
			writer.writeString("keyStroke" + i, (String) entry.getValue());
		}
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		strokes.clear();
		int count = reader.readInt("count", 0);
		for (int i = 0; i < count; i++) {
			String action = reader.readString("action" + i, null);
			// Pairs without an action are skipped.
			if (action != null) {
				strokes.put(action, reader.readString("keyStroke" + i, ""));
			}
		}
	}
}
