package calmelio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Wrapper for {@link PropertyChangeListener}.
 *
 * Passes each property change to {@link #onPropertyChanged} and reports
 * any exception thrown there instead of passing it on.
 */
public abstract class PropertyChangeHandler implements PropertyChangeListener {
    /** Object given to the constructor. */
    private final Object source;

    /**
     * Creates a PropertyChangeListener for the given source object.
     */
    public PropertyChangeHandler(final Object source) {
        // The source may be null; it is only stored.
        this.source = source;
    }

    /**
     * Returns the object given to the constructor.
     */
    final Object getSource() {
        return source;
    }

    //
    // PropertyChangeHandler
    //

    /**
     * Called for each property change event.
     */
    protected abstract void onPropertyChanged(
        String property,
        Object oldValue,
        Object newValue);

    //
    // PropertyChangeListener
    //

    public final void propertyChange(final PropertyChangeEvent e) {
        // Any Throwable, including Errors, is logged and never reaches the event source.
        try {
            onPropertyChanged(e.getPropertyName(), e.getOldValue(), e.getNewValue());
        } catch (Throwable t) {
            Checks.logException(t);
        }
    }
}
