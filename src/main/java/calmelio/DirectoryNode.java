/*
 * A directory node in a path tree. It merges revision entries that share a normalized path and
 * finds or creates child directories by name, comparing both with TextNormalizer.equalsNormalized.
 */
package calmelio;

import java.util.List;

final class DirectoryNode extends AbstractPathNode {

  public static DirectoryNode create() {
    return new DirectoryNode();
  }

  /**
   * Used only by create, for a node with no parent.
   */
  private DirectoryNode() {
  }

  /**
   * Adds itself to the parent's children list, so a child is part of the tree as soon as it is
   * built; getOrAddChild relies on this.
   */
  private DirectoryNode(String name, DirectoryNode parent) {
    super(name, parent);
    parent.children.add(this);
  }

  protected DirectoryNode self() {
    return this;
  }

  /**
   * At most one entry per normalized path: a repeated path updates the existing entry with the new
   * revision, hint and recursive flag instead of adding a second entry.
   */
  public void addEntry(RepositoryPath repositoryPath,
      String revision, String operationHint, boolean recursive) {
    final RevisionRange existing = findEntry(repositoryPath.getPath());
    if (existing != null) {
      existing.update(revision, operationHint, recursive);
    } else {
      final RevisionRange entry = new RevisionRange(repositoryPath, revision,
          operationHint, recursive);
      add(entry);
    }
  }

  /**
   * Linear search over the children; a name with no match creates a new child and attaches it to
   * this node.
   */
  public DirectoryNode getOrAddChild(String path) {
    for (DirectoryNode node : (List<DirectoryNode>) getChildren()) {
      if (TextNormalizer.equalsNormalized(node.getName(), path)) {
        return node;
      }
    }
    return new DirectoryNode(path, this);
  }

  private RevisionRange findEntry(String repositoryPath) {
    for (RevisionRange entry : (List<RevisionRange>) this.entries) {
      if (TextNormalizer.equalsNormalized(entry.getPath(), repositoryPath)) {
        return entry;
      }
    }
    return null;
  }

  protected AbstractPathNode getParentNode() {
    return getParent();
  }
}
