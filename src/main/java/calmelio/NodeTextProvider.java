package calmelio;

final class NodeTextProvider extends LabelColumnBase<ColumnItem>{

    public NodeTextProvider(){
        super(ColumnDefaults.defaults());
    }

    protected String getNodeText(ColumnItem entry){
        // Entries must be ColumnBase or the cast throws; a null type gives null text.
        TreeNode treenode = ((ColumnBase)entry).getType();
        if(treenode == null){
            return null;
        }
        String node_label = treenode.getLabel();
        return node_label;
    }

}
