/*
 * Orders Node objects by the natural string order of their names.
 */
package calmelio;

final class PxNameComparator implements NodeComparator {
    public int compareByName(Node node, Node node1) {
        return node.getName().compareTo(node1.getName());
    }

    public int compare(Object o, Object o1) {
        return compareByName((Node) o, (Node) o1);
    }
}
