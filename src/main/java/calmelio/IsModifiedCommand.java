package calmelio;

/**
 * Represents the <code>Is-modified</code> request for a file.
 */
public final class IsModifiedCommand extends AbstractNodeWrapper {

    /**
     * Creates a new instance.
     *
     * @param name  the identifier passed to <code>Is-modified</code> - a file name
     */
    public IsModifiedCommand(final RepositoryPath name) {
        super(name);
    }

    /**
     * {@inheritDoc}
     */
    public String describe() {
        // Protocol line "Is-modified <name>" ending in a newline.
        return new StringBuffer().append("Is-modified ").append(this.getNodeName()).append("\n").toString();
    }

}
