/*
 * A column titled with the name title that shows each FileEntry's display name, also as its text.
 */
package calmelio;

final class DisplayNameColumn extends LabelColumnBase {
    public DisplayNameColumn() {
        super(ColumnTitles.getNameTitle());
    }

    protected String getLabel(FileEntry entry) {
        return entry.getDisplayName();
    }

    @Override
    protected String toText(Object object) {
        return getLabel((FileEntry)object);
    }
}
