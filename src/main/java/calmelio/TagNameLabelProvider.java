/*
 * Table column that shows the name of a ProfileRow as its text.
 */
package calmelio;

class TagNameLabelProvider extends LabelColumnBase {
    final RepositoryProfilePanel panel;

    TagNameLabelProvider(RepositoryProfilePanel rp, String pName) {
        super(pName);
        panel =rp;
    }

    protected String extractName(ProfileRow entry) {
        return entry.getName();
    }

    protected String toText(Object row) {
        // Each row must be a ProfileRow, otherwise the cast fails.
        return extractName((ProfileRow)row);
    }
}
