package calmelio;

class RevisionLabelProvider2 extends LabelColumnBase {
    final RepositoryProfilePanel panel;

    RevisionLabelProvider2(RepositoryProfilePanel rp, String pName) {
        super(pName);
        panel =rp;
    }

    protected String extractRevision(ProfileRow entry) {
        return entry.getRevision();
    }


    /**
     * Rows must be ProfileRow; the cell shows the row's revision text unchanged.
     */
    protected String toText(Object row) {
        return extractRevision((ProfileRow)row);
    }
}
