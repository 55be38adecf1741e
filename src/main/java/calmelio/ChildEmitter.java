package calmelio;

/**
 * Passes the children of each visited object to a sink.
 */
final class ChildEmitter implements NodeVisitor {

  private final ObjectGraphWalker walker;
  private final ObjectSink sink;

  ChildEmitter(ObjectGraphWalker walker, ObjectSink sink) {
    this.walker = walker;
    this.sink = sink;
  }

  public void visit(Object node) {
    // The walker does the work; this only ties the walk to the sink.
    ObjectGraphWalker.emitChildren(walker, node, sink);
  }
}
