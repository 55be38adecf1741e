package calmelio;

final class UntagOperation extends PatternDispatcher {

  public UntagOperation(Preferences handler, MessageSink handler2) {
    super(handler, handler2, ": Untagging ");
  }

  /**
   * Each matched value is escaped before it reaches the sink.
   */
  protected void handle(String eventValue, MessageSink eventHandler) {
    eventHandler.onMessage(Escaper.escape(eventValue));
  }
  
}
