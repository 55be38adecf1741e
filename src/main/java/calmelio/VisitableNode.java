/*
 * Base node whose accept passes the node itself to the visitor's visit method.
 */
package calmelio;

public abstract class VisitableNode extends BaseNode {
    protected VisitableNode() {
    }

    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
