package calmelio;

import javax.swing.KeyStroke;

class KeyBindingCellRenderer extends LabelColumnBase {
    final KeyBindingsPanel this0;

    KeyBindingCellRenderer(KeyBindingsPanel this$0, String columnName) {
        super(columnName);
        this0 = this$0;
    }

    protected String getDisplayText(KeyBinding key) {
        KeyStroke stroke = key.getStroke();
        KeyStroke defaultKeyStroke = (KeyStroke) key.getStrokes().get(key.getActionName());
        if (Comparison.equal(stroke, defaultKeyStroke))
            return null;
        if (defaultKeyStroke == null)
            return "<none>";
        else
            return KeyStrokeFormatter.toText(defaultKeyStroke);
    }

    protected String toText(Object obj) {
        return getDisplayText((KeyBinding) obj);
    }
}
