/*
 * Asks for a revision in a single text field and resolves it through the RevisionContext when the
 * dialog input is checked; the revision found is kept for getRevision.
 */
package calmelio;

import javax.swing.JComponent;

/**
 * Panel for the revision to look up.
 */
final class RevisionSelectionPanel extends DialogPanel {
    private final RevisionContext parent;
    private final TextFieldEditor2 revisionDetails;
    /**
     * Null until checkInput succeeds; it is only ever set to a revision that the lookup found.
     */
    private RevisionInfo revision;

    public RevisionSelectionPanel(final RevisionContext parent, final DialogDisplayer dialogDisplayer) {
        super(new DialogOwner(dialogDisplayer));
        this.parent = parent;
        setTitle(DialogTexts.getRevisionDialogTitle());
        revisionDetails = new TextFieldEditor2(
                DialogTexts.getRevisionFieldLabel());
    }

    protected JComponent createComponent() {
        final GridLayoutBuilder builder = new GridLayoutBuilder();
        builder.addRow();
        builder.addGapRow();
        builder.addFillRow();
        builder.addColumn();
        builder.addColumn();

        builder.add(revisionDetails, 0, 0);
        builder.add(WrappedTextArea.create(
                DialogTexts.getRevisionHint(),
                ColorResources.getHintColor()), 1, 2);

        return builder.build();
    }

    protected void checkInput() throws PrefsException {
        revision = loadRevision();
    }

    public RevisionInfo getRevision() {
        return revision;
    }

    /**
     * Looks up the entered revision.
     * @return the found revision
     */
    private RevisionInfo loadRevision() throws PrefsException {
        final String revisionDetail = revisionDetails.getTextOrNull();
        // A null text fails with a missing-revision message attached to the field before any
        // lookup is tried.
        if (revisionDetail == null) {
            throw new PrefsException(revisionDetails,
                    DialogTexts.getMissingRevisionMessage());
        }

        final RevisionInfo result = parent.findRevision(revisionDetail);
        // A failed lookup raises an error on the same field before anything is assigned, so the
        // previously found revision stays unchanged.
        if (result == null) {
            throw new PrefsException(revisionDetails,
                    DialogTexts.getUnknownRevisionMessage());
        }

        return result;
    }
}
