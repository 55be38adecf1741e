/*
 * Pairs an action id with an optional keystroke and stores them as content. writeTo emits the id
 * under "id" and the formatted keystroke under "keystroke", and readFrom reads both back.
 */
package calmelio;

import javax.swing.KeyStroke;

public final class KeyBinding implements Content {
    private ActionId identifier;
    private KeyStroke keyStroke;

    /**
     * Leaves both fields null until readFrom sets them.
     */
    public KeyBinding() {}

    public KeyBinding(ActionId identifier, KeyStroke keyStroke) {
        Checks.requireNonNull(identifier);
        this.identifier = identifier;
        this.keyStroke = keyStroke;
    }

    public ActionId getIdentifier() {
        Checks.requireNonNull(identifier);
        return identifier;
    }

    public KeyStroke getKeyStroke() {
        return keyStroke;
    }

    public void writeTo(XmlWriter writer) {
        identifier.writeTo("id", writer);
        writer.writeString("keystroke", KeyStrokes.format(keyStroke));
    }

    public void readFrom(XmlReader reader) throws XmlParseException {
        identifier = ActionId.readFrom("id", reader);
        String s = reader.readString("keystroke", (String) null);
        // KeyStroke.getKeyStroke returns null for text it cannot parse, so a missing entry and a
        // malformed one both leave no keystroke.
        keyStroke = s != null ? KeyStroke.getKeyStroke(s) : null;
    }
}
