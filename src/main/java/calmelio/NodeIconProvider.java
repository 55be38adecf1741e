/*
 * Supplies tree icons from the IconRegistry singleton. An active node gets the active-node icon
 * and every other node the plain one. Every node shows an icon, and none has a tooltip.
 */
package calmelio;

import javax.swing.Icon;

final class NodeIconProvider implements NodeIconSource{
    
    public boolean showsIcon(TreeNode node){
        return true;
    }
    
    public Icon iconForNode(TreeNode tree_node){
        Icon icon_ = null;
        if(tree_node.isActive()){
            icon_ = IconRegistry.getInstance().getActiveNodeIcon();
        }
        else{
            icon_ = IconRegistry.getInstance().getNodeIcon(); 
        }
        return icon_;
    }

    public Icon iconForContainer(ContainerNode containerNode) {
        // The expanded state reaches the registry through markOpened on the shared singleton, not
        // as an argument. A collapsed container does not reset it here.
        if (containerNode.isExpanded()) {
            IconRegistry.getInstance().markOpened();
        }
        return IconRegistry.getInstance().getContainerIcon();
    }
    
    public String getTooltip(TreeNode node){
        return null;
    }
}
