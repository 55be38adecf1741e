package calmelio;

import java.beans.PropertyChangeListener;
import java.awt.event.FocusListener;

/**
 * A component of a {@link FocusCycle}. Its parent pane is the pane it is shown in, or null once it
 * was removed from it.
 */
public interface FocusComponent {
    boolean isFocusOwner();

    boolean isEnabled();

    /**
     * Whether the component can take the focus now.
     */
    boolean hasFocusTarget();

    /**
     * Null once the component was removed from its pane, so callers check before use.
     */
    FocusComponent getParentPane();

    void addFocusListener(FocusListener listener);

    void addPropertyChangeListener(PropertyChangeListener listener);
}
