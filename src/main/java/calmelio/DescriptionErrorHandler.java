package calmelio;

/**
 * Error handler that passes description errors to the log.
 */
public final class DescriptionErrorHandler implements ErrorHandler
{
  private static final ComponentLogger log = LogFactory.getLogger("q.description.xml");

  private static final ErrorHandler instance = new DescriptionErrorHandler();

  /**
   * Returns the shared singleton instance.
   */
  public static ErrorHandler getInstance()
  {
    return instance;
  }

  /**
   * Private, so getInstance is the only way to obtain a handler.
   */
  private DescriptionErrorHandler()
  {
  }

  public void onError(DescriptionException ex)
  {
    // Only the message is logged; the stack trace is not.
    log.error(ex.getMessage());
  }
}
