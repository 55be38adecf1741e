package calmelio;

class RevisionLabelProvider extends LabelColumnBase {
    final RemoteListPanel owner;


    RevisionLabelProvider(final RemoteListPanel owner2, final String text) {
        super(text);
        this.owner = owner2;
    }

    protected String revisionOf(final CvsBranch node) {
        return node.getRevision();
    }

    /**
     * Assumes every row element is a CvsBranch; any other type fails with ClassCastException.
     */
    protected String toText(final Object element) {
        return this.revisionOf((CvsBranch) element);
    }

}
