package calmelio;

import java.util.LinkedList;
import java.util.List;

/**
 * Walks an object structure in breadth-first order.
 * <p/>
 * ObjectGraphWalkers are configured with a child source and a successor source that know how
 * to get from one object to the next.
 */
public final class ObjectGraphWalker
{
  private final Object root;
  private final ChildSource childSource;
  private final SuccessorSource successorSource;

  public ObjectGraphWalker(Object root, ChildSource childSource, SuccessorSource successorSource)
  {
    this.childSource = childSource;
    this.successorSource = successorSource;
    // Only the root is checked for null. The two sources are taken as given.
    this.root = Checks.requireNonNull(root);
  }

  /**
   * Walks the object graph in breadth-first order and passes the children of each object to the sink.
   */
  public void walk(final ObjectSink sink)
  {
    // Each visited node emits its children from childSource. Traversal follows successorSource,
    // which may give different objects.
    walkBreadthFirst(new ChildEmitter(this, sink));
  }

  /**
   * Walks object graph in breadth-first order.
   */
  public void walkBreadthFirst(NodeVisitor visitor)
  {
    // Successors of the current object are appended to the end of the queue.
    List queue = new LinkedList();
    queue.add(root);

    // No set of visited nodes is kept. A node reachable by two paths is visited twice, and the
    // loop ends only if successors contain no cycle.
    while (queue.size() > 0)
    {
      // Taking from the front and appending at the back gives first-in first-out order, which is
      // breadth-first.
      Object current = queue.remove(0);
      visitor.visit(current);
      enqueueChildren(current, queue);
    }
  }

  private void emitChildren(Object current, ObjectSink sink)
  {
    for (Object child : childSource.childrenOf(current)) {
      sink.accept(child);
    }
  }

  private void enqueueChildren(Object current, List sink)
  {
    for (Object next : successorSource.successorsOf(current)) {
      sink.add(next);
    }
  }

  static void emitChildren(ObjectGraphWalker walker, Object current, ObjectSink sink)
  {
    walker.emitChildren(current, sink);
  }
}
