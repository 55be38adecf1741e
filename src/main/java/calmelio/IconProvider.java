package calmelio;

import javax.swing.Icon;

/**
 * Underlying provider for node icons.
 */
public interface IconProvider {

    /**
     * Returns the default icon.
     */
    Icon getDefaultIcon();


    /**
     * Returns an icon for the given item's current state.
     */
    Icon getIcon(Object value, boolean selected, boolean focused);


    /**
     * Returns the label to display for the given node.
     */
    String getLabel(Object value);

    String appendLabel(StringBuffer stringBuffer, Object value);
}
