package calmelio;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks the focus of a left and a right component: which side had the focus last (the preferred
 * side) and whether one of them has the focus now. Listeners hear of every change.
 */
public final class FocusOwner {
    private final Component left;
    private final Component right;
    private final List listeners = new ArrayList();
    /**
     * TRUE for the right side, FALSE for the left side, null before either had the focus.
     */
    private Boolean preferred;
    /**
     * Whether either side has the focus now; preferred stays set after the focus leaves.
     */
    private boolean focused;

    public FocusOwner(Component left, Component right) {
        this.left = (Component) Checks.requireNonNull(left);
        this.right = (Component) Checks.requireNonNull(right);
        // One handler is shared by both sides.
        final FocusHandler handler = new FocusHandler(this, null);
        left.addFocusListener(handler);
        right.addFocusListener(handler);
    }

    /**
     * Also reports focus loss of another component, e.g. a tool bar belonging to both sides.
     */
    public void watch(Component component) {
        component.addFocusListener(new FocusLossHandler(this));
    }

    public void addListener(FocusChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FocusChangeListener listener) {
        listeners.remove(listener);
    }

    public boolean isFocused() {
        return focused;
    }

    /**
     * The component that had the focus last, or null.
     */
    public Component getPreferredComponent() {
        // Before either side had the focus there is no preferred component.
        if (preferred == null) {
            return null;
        }
        return preferred.booleanValue() ? right : left;
    }

    public boolean isRightPreferred() {
        return Boolean.TRUE.equals(preferred);
    }

    private void fire() {
        // Iterates over a copy, so listeners may add or remove listeners while being told.
        for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
            ((FocusChangeListener) it.next()).focusChanged();
        }
    }

    /**
     * Sets the flag without telling the listeners.
     */
    static void ensureFocus(FocusOwner owner) {
        owner.focused = true;
    }

    static Component leftComponent(FocusOwner owner) {
        return owner.left;
    }

    static Component rightComponent(FocusOwner owner) {
        return owner.right;
    }

    static Boolean preferred(FocusOwner owner) {
        return owner.preferred;
    }

    /**
     * Null clears the preferred side; the listeners are not told.
     */
    static void setPreferred(FocusOwner owner, Boolean value) {
        owner.preferred = value;
    }

    /**
     * Tells the listeners without changing any state; callers set the state first.
     */
    static void notifyFocus(FocusOwner owner) {
        owner.fire();
    }

    /**
     * The flag is cleared before the listeners are told, so they see both sides as unfocused.
     */
    static void notifyLost(FocusOwner owner) {
        owner.focused = false;
        owner.fire();
    }

    /**
     * Same as notifyLost: clears the flag, then tells the listeners.
     */
    static void onFocusLost(FocusOwner owner) {
        notifyLost(owner);
    }
}
