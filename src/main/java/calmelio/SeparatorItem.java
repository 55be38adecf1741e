/*
 * Toolbar entry that adds a separator to a node; it holds no settings, so XML writing and reading
 * do nothing.
 */
package calmelio;

final class SeparatorItem implements ToolbarEntry
{
   public SeparatorItem() {}

   public String getLabel(ActionRegistry action) {return "---";}
   public void apply(BaseNode node) {node.addSeparator();}
   public String toString() {return "separator";}
   public void visit(XmlWriter visitor) {}
   public void load(XmlReader config) {}
}
