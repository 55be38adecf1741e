package calmelio;

final class UntagOperation extends PatternDispatcher {

  public UntagOperation(Preferences handler, MessageSink handler2) {
    super(handler, handler2, ": Untagging ");
  }

  /**
   * The directory being untagged reaches the sink.
   */
  protected void handle(String eventValue, MessageSink eventHandler) {
    eventHandler.onMessage(eventValue);
  }
  
}
