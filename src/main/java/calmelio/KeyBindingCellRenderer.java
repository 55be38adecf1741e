package calmelio;

import javax.swing.KeyStroke;

class KeyBindingCellRenderer extends LabelColumnBase {
    final KeyBindingsPanel this0;

    KeyBindingCellRenderer(KeyBindingsPanel this$0, String columnName) {
        super(columnName);
        this0 = this$0;
    }

    protected String getDisplayText(KeyBindingEntry key) {
        KeyStroke stroke = key.getKeyStroke();
        // The default is looked up by the entry's action id in its map of default keystrokes.
        KeyStroke defaultKeyStroke = (KeyStroke) key.getDefaultKeyStrokes().get(key.getActionId());
        if (Comparison.equal(stroke, defaultKeyStroke))
            return null;
        if (defaultKeyStroke == null)
            return "<none>";
        else
            return KeyStrokes.format(defaultKeyStroke);
    }

    protected String toText(Object obj) {
        return getDisplayText((KeyBindingEntry) obj);
    }
}
