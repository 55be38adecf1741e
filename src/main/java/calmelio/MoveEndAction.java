/*
 * Spinner keyboard action bound to End under the key "moveEnd". From the current item it follows
 * the item's branch reference, looks up the view item for that branch and moves the view there;
 * each step stops quietly when a lookup yields null.
 */
package calmelio;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Spinner action bound to the End key.
 */
final class MoveEndAction extends NavigationAction {

    public static void install(final Spinner spinner) {
        // install is the only way to create this action, since the constructor is private.
        SwingUtil.install(spinner,
                            new MoveEndAction(spinner.getTarget()),
                            KeyStroke.getKeyStroke(KeyEvent.VK_END, 0),
                            "moveEnd");
    }


    private MoveEndAction(final LogGraphView target) {
        super(target);
    }


    protected void performAction(final ViewItem node,
                                 final LogGraphView target) {
        final Branch parent = node.getRef();
        if (parent == null) {
            return;
        }

        performOnNode(parent, target);
    }


    protected void performOnNode(final Branch node,
                                 final LogGraphView target) {
        final ViewItem parent = ItemLookup.lookup(node);
        if (parent == null) {
            return;
        }

        target.moveTo(parent);
    }
}
