/*
 * Table column that shows the value of one keyword of a ProfileRow, the keyword being fixed at
 * construction.
 */
package calmelio;

class KeywordLabelProvider extends LabelColumnBase {
    final RepositoryProfilePanel panel;
    final String keyword;

    KeywordLabelProvider(RepositoryProfilePanel rp, String pName, String pKeyword) {
        super(pName);
        panel =rp;
        keyword = pKeyword;
    }

    protected String extractKeyword(ProfileRow entry) {
        // The keyword given at construction selects which value of the row is shown.
        return
            entry.getValue(keyword);
    }

    protected String toText(Object row) {
                return extractKeyword((ProfileRow)row);
    }
}
