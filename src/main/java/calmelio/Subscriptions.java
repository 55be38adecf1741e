package calmelio;

/**
 * Creates the listener that parses the output of <code>annotate</code> and
 * <code>rannotate</code>.
 */
final class Subscriptions {

  private Subscriptions() {
  }

  /**
   * @param context receives one {@link Annotation} per annotated file
   * @param reader the decoding of file contents; the annotated lines arrive decoded by the session
   * @param sink the command's event sink
   */
  static ValueSubscription create(ExecutionContext context, ReaderProvider reader, EventSink sink) {
    return new AnnotationParser(context);
  }
}
