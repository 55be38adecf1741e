package calmelio;

import javax.swing.Icon;

/**
 * Base for the name column that sorts rows by normalized entry name and draws a status icon with
 * an optional marker icon beside it. Subclasses map each row object to a FileEntry through toItem,
 * which getIcon, toText and compareItems all use.
 */
public abstract class IconColumnComparator extends TextComparator {

    private final CompositeIcon iconBox;

    /**
     * Returns the node to show for the given row object
     */
    protected abstract FileEntry toItem(Object object);

    protected IconColumnComparator() {
        super(ColumnTitles.getNameTitle());

        Icon leftIcon = StatusNames.BASE_ICON;
        Icon rightIcon = IconSet.getInstance().getMarkerIcon();
        // The box is sized from the base status icon and the marker icon once, and reused for
        // every row.
        this.iconBox = new CompositeIcon(leftIcon.getIconWidth() + 1, leftIcon.getIconHeight(), leftIcon.getIconWidth() - rightIcon.getIconWidth() + 1);
    }

    /**
     * Compares the two items for sorting order. 
     */
    public final int compareItems(Object o1, Object o2, boolean c) {
        FileEntry item1 = toItem(o1);
        FileEntry item2 = toItem(o2);

        int c1 = TextNormalizer.compare(item1.getName(), item2.getName());
        return Comparison.negateIf(c1, c);
    }

    protected final Icon getIcon(Object object) {
        FileEntry e = toItem(object);
        if (e == null) {
           return null;
        }

        FileStatus2 updateStatus = e.getStatus();
        // The same iconBox is returned for every row, so an icon returned earlier changes its
        // contents on the next getIcon call.
        iconBox.setLeftIcon(updateStatus.getIcon());

        if (e.hasMarker()) {
            iconBox.setRightIcon(IconSet.getInstance().getMarkerIcon()); 
        } else {
            iconBox.setRightIcon(null);
        }

        return iconBox;
    }

    protected final String toText(Object object) {
        FileEntry e = toItem(object);
        return e.getName();
    }

}
