/*
 * Table column that shows the date of a ProfileRow as its text.
 */
package calmelio;

class DateLabelProvider extends LabelColumnBase {
    final RepositoryProfilePanel panel;

    DateLabelProvider(RepositoryProfilePanel rp, String pName) {
        super(pName);
        panel =rp;
    }

    protected String extractValue(ProfileRow entry) {
        return entry.getDate();
    }

    protected String toText(Object row) {
        // Each row must be a ProfileRow, otherwise the cast fails.
        return extractValue((ProfileRow)row);
    }
}
