package calmelio;

/**
 * Log level whose log forwards the message to logMessage without using the level.
 */
final class RowValueSetter extends LogLevel2
{
  //~ Constructors -----------------------------------------------------------------------------------------------------

  RowValueSetter(String level)
  {
    super(level, null);
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  public void log(Logger logger, Object message)
  {
    logger.logMessage(message);
  }
}
