package calmelio;

import com.jidesoft.hints.AbstractListIntelliHints;
import com.jidesoft.popup.JidePopup;

import javax.swing.JList;
import javax.swing.text.JTextComponent;

/**
 * List intelli hints with a resizable popup which selects the first entry.
 */
public abstract class ListHints
    extends AbstractListIntelliHints {
    /**
     * A new ListHints for the given text component.
     *
     * @param textComponent text component
     */
    protected ListHints(JTextComponent textComponent) {
        super(textComponent);
    }

    /** {@inheritDoc} */
    protected JidePopup createPopup() {
        // The popup from the superclass is only made resizable.
        JidePopup popup = super.createPopup();
        popup.setResizable(true);
        return popup;
    }

    /** {@inheritDoc} */
    protected void setListData(Object[] items) {
        super.setListData(items);

        // Preselects and scrolls to the first entry when there is one; an empty list keeps no
        // selection.
        if (items.length > 0) {
            JList listView = getList();
            listView.setSelectedIndex(0);
            listView.scrollRectToVisible(listView.getCellBounds(0, 0));
        }
    }
}
