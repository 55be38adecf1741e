/*
 * A label column titled by ColumnTitles.typeTitle whose text is the name of the entry's TreeNode
 * type, or null when the entry has no type.
 */
package calmelio;

final class NodeTextProvider extends LabelColumnBase{

    public NodeTextProvider(){
        super(ColumnTitles.typeTitle());
    }

    protected String getNodeText(ColumnItem entry){
        TreeNode treenode = ((ColumnBase)entry).getType();
        if(treenode == null){
            return null;
        }
        String node_label = treenode.getName();
        return node_label;
    }

    protected String toText(Object entry){
        // Any entry that is not a ColumnItem, or not a ColumnBase inside getNodeText, throws
        // ClassCastException.
        return getNodeText((ColumnItem)entry);
    }

}
