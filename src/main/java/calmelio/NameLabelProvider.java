package calmelio;

/** Label column for the name of a {@link CvsBranch}. */
class NameLabelProvider extends LabelColumnBase {
    final RemoteListPanel owner;


    NameLabelProvider(final RemoteListPanel owner2, final String text) {
        super(text);
        this.owner = owner2;
    }

    /**
     * Extension point so a subclass can change the label without touching the cast in toText.
     */
    protected String nameOf(final CvsBranch node) {
        return node.getName();
    }

    /**
     * Assumes every row element is a CvsBranch; any other type fails with ClassCastException.
     */
    protected String toText(final Object element) {
        return this.nameOf((CvsBranch) element);
    }

}
