package calmelio;

/**
 * The info level: its log sends the message to the info method of the logger.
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
    logger.info(message);
  }
}
