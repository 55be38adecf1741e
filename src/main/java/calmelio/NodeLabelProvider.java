/*
 * Label provider that casts each element to NodeItem and asks the given labeler for its text.
 */
package calmelio;

public class NodeLabelProvider extends LabelProviderBase {

    private final NodeLabeler labeler;

    public NodeLabelProvider(NodeLabeler labeler) {
        super();
        this.labeler= (NodeLabeler) Checks.requireNonNull(labeler);
    }

    protected String label(NodeItem node) {
        return labeler.label(node);
    }

    protected String labelOf(Object element) {
        return label((NodeItem) element);
    }
}
