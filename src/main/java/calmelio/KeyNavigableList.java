/*
 * Builds a list view whose items are preceded by two navigation entries, one moving up and one
 * moving down. The entries are created once in the constructor and placed first on every
 * createView call, before the sorted items.
 */
package calmelio;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

public final class KeyNavigableList extends AbstractViewBuilder {
    /**
     * Alt+Down and Alt+Up key strokes, public for callers that bind navigation keys.
     */
    public static final KeyStroke downKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_MASK);
    public static final KeyStroke upKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_MASK);

    private final NavigationEntry firstItem, lastItem;

    public KeyNavigableList(final SelectionTracker tracker, final ViewSettings settings, final DialogDisplayer owner, final ViewModel model) {
        super(tracker.getRows(), settings, owner, model);
        final ActionHost guestModel = getModel();
        // firstItem holds the up action and lastItem the down action; both act on the model from
        // the base class.
        firstItem = new MoveUpAction(guestModel, this);
        lastItem = new MoveDownAction(guestModel, this);
        // The tracker is registered after the view builder and the entries are set up.
        TrackerRegistry.register(tracker);
    }

    public JComponent createView(JScrollPane scroll, List sortedItems, ComponentRegistry components) {
        // Put the two navigation entries before the items
        List fuzzyList = new ArrayList(sortedItems.size() + 2);
        // With three sorted items the list passed on has five entries: the two navigation entries,
        // then the items in their order.
        fuzzyList.add(firstItem);
        fuzzyList.add(lastItem);
        fuzzyList.addAll(sortedItems);

        return super.createView(scroll, fuzzyList, components);
    }
}
