package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
  *  Helper object for recreating the original tag level hierarchy. 
  */
public final class TagLevelGraph
{
  private static final Logger logger =
    LogFactory.getLogger("sm.tag.level.graph");

  /**
    *  Root node for building the graph structure.
    */
  private final TagNode root = TagNode.createRoot();

  /**
    *  Graph with all meaningful tags.
    */
  private final TagGraph graph = new TagGraph();

  /**
    *  Holder of tags found in the log file.
    */
  private final TagLookup lookup;

  /**
    *  Initializes a new instance.
    *  @param lookup Holder of tags found in the log file.
    */
  public TagLevelGraph(final TagLookup lookup)
  {
    this.lookup = lookup;
  }

  /**
    *  Collects all tags that must be removed as a result of removing given tags.
    *  @param  removed The tags to remove.
    *  @param  keep    List of tags that should not be removed.
    *  @return The tags that should get removed.
    */
  public Set collectLinked(final TagNode removed,
                           final Set keep)
  {

    // Null means starting from the root, so with no links there is nothing to collect and the
    // empty set is returned.
    final List todo = new ArrayList(linksOf(removed, null));
    if (todo.isEmpty())
    {
      return Collections.EMPTY_SET;
    }

    // The size is read on each pass because removeAll shrinks the list; removing entries after
    // index i shifts them down, and they are then not visited.
    for (int i = 0; i < todo.size(); i++)
    {
      final TagNode tag = (TagNode)todo.get(i);
      final List links = new ArrayList(linksOf(tag, null));
      // A kept tag is not pruned, so the tags reachable from it stay in the result.
      if (!keep.contains(tag))
      {
        todo.removeAll(links);
      }
    }

    return new HashSet(todo);
  }

  /**
    *  Links together tags that reference one another in the repository log.
    *  @param  bindings  All 1st level bindings for the project.
    *  @param  index     All tags found in the project's repository metadata, as sets of
    *                    TagNodes by TagName.
    */
  public void linkTags(final Set bindings,
                       final Map index)
  {
    final Iterator current = bindings.iterator();
    while (current.hasNext())
    {
      final TagBinding binding = (TagBinding)current.next();

      final String targetTag = binding.getTargetName();

      final TagNode tag = lookup.findTag(
          binding.getModule(), binding.getName());
      // Every binding must refer to a tag that the lookup knows.
      Checks.requireNonNull(tag);

      final Set existingSet = (Set) index.get(TagName.of(targetTag));
      // Only the first tag of the target name is used; when there is none, only the binding's own
      // tag is linked to the root.
      final TagNode existing = existingSet != null && existingSet.size() > 0
        ? (TagNode)existingSet.iterator().next()
        : null;

      Checks.check(existing == null || existing.isLinkable());
      addLink(existing, tag);
    }
  }

  /**
    *  Creates or updates a link in the graph.
    *  @param  target  The target tag.
    *  @param  tag     The binding.
    */
  private void addLink(final TagNode target, final TagNode tag)
  {
    Checks.check(target == null || target.isLinkable());

    // Every known tag hangs off the root so that traversal from the root reaches it.
    if (target != null && !graph.hasEdge(root, target))
    {
      graph.addEdge(root, target);
    }

    if (tag != null && !graph.hasEdge(root, tag))
    {
      graph.addEdge(root, tag);
    }

    // Edges are never duplicated, and a missing end adds only the root edge.
    if (target == null || tag == null || graph.hasEdge(target, tag))
    {
      logger.debug(
        "Adding empty link " + (target != null ? target : tag));
      return;
    }

    logger.debug("Adding " + target + " --> " + tag);
    graph.addEdge(target, tag);
  }

  /**
    *  Locates all tree nodes that depend on the given node.
    *  @param  parent    The parent node.
    *  @param  links   The link object.
    *  @return A list with all children and children's children.
    */
  private List linksOf(final TagNode parent, final LinkFilter links)
  {
    final TagNode start = parent != null ? parent : root;
    return Collections.unmodifiableList(graph.collectReachable(start, links, new TraversalFilter(), new TraversalOrder()));
  }

}
