package calmelio;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Panel action that works on the child directories of a directory node.
 */
/*package*/ abstract class DirectoryCollector extends PanelAction
{
  /**
   * Hook method that receives the children of the target node.
   * 
   * @param out a copy of the children.
   */
  protected abstract void collectInto(Collection out);

  public DirectoryCollector(String name, DirNode owner)
  {
    super(owner);
    setName(name);
    // Registers itself on the owner as soon as it is constructed.
    owner.addListener(this);
  }

  protected boolean hasChildren(DirNode panel)
  {
    return panel.childCount() > 0;
  }

  protected void collectFrom(DirNode owner)
  {
    // The hook receives a copy, so changes to it do not affect the owner's child list.
    Collection out = new ArrayList(owner.childList());
    collectInto(out);
  }

  protected void execute(Object target)
  {
    // Targets must be DirNode instances; any other type throws ClassCastException.
    collectFrom((DirNode) target);
  }

  protected boolean canApply(Object target)
  {
    // Applicable only to nodes with at least one child.
    return hasChildren((DirNode) target);
  }
}
