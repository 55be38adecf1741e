/*
 * Table column whose cell text is the name of each EntryRow; getCellText casts the row object to
 * EntryRow and passes it to textOf.
 */
package calmelio;

class EntryNameColumn extends TextColumn {

    final EntryTable owner;

    protected String textOf(final EntryRow aRowData) {
        return aRowData.getName();
    }

    EntryNameColumn(final EntryTable aOwner, final String aTitle) {
        super(aTitle);
        owner = aOwner;
    }

    protected String getCellText(final Object aRowData) {
        return textOf((EntryRow) aRowData);
    }

}
