/*
 * Table column titled "Change" that shows and sorts rows by the kind of their change. toText and
 * compare cast plain objects to ChangeRow and pass them to the typed methods, so any other type
 * throws ClassCastException.
 */
package calmelio;

final class ChangeColumn
    extends BaseRenderer {
    public ChangeColumn() {
        super("Change");
    }

    protected String getChangeText(ChangeRow row) {
        return row.getChange().getKind().getLabel();
    }

    public int compareChanges(ChangeRow r1, ChangeRow r2, boolean ascending) {
        ChangeKind c1 = r1.getChange().getKind();
        ChangeKind c2 = r2.getChange().getKind();
        // The sign of ORDER's result is flipped when ascending is true and kept when it is false.
        return ChangeKind.ORDER.compare(c1, c2) * (ascending ? -1 : 1);
    }

    protected String toText(Object x) {
        return this.getChangeText((ChangeRow) x);
    }

    public int compare(Object x, Object y, boolean ascending) {
        return this.compareChanges((ChangeRow) x, (ChangeRow) y, ascending);
    }
}
