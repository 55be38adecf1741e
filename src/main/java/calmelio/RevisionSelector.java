package calmelio;

/**
 * Option with a text field for a revision.
 */
public final class RevisionSelector
        extends NamedOption
        implements RevisionInput {
    private final TextFieldEditor2 revisionField = new TextFieldEditor2(
            "Revision");

    /**
     * Creates a new option.
     *
     * @param filename passed to {@link CheckoutOption}
     * @return option that can be used to enter a revision or tag name
     */
    public static RevisionInput create(final String filename) {
        return new RevisionSelector(filename);
    }

    private RevisionSelector(final String filename) {
        super(filename);
    }

    public LabeledComponent getPanel() {
        return revisionField;
    }

    public void validateRevision() throws PrefsException {
        // Rejects an empty revision field.
        Validators.checkNotEmpty(revisionField);
    }

    public String getRevisionText() {
        // Null when nothing is entered; that null is also written by apply.
        return revisionField.getTextOrNull();
    }

    public void apply(final PrefsWriter writer, final boolean interactive) {
        super.apply(writer, interactive);
        // The base options are written before the revision.
        writer.setRevision(getRevisionText());
    }

}
