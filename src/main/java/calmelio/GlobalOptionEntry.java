package calmelio;

/**
  *  Cvs Global_option request.
  */
public final class GlobalOptionEntry
  extends CvsRequest
{

  private final String optionName;

  /**
    *  Initializes a new instance.
    *  @param  tag The global option.
    */
  public GlobalOptionEntry(final String tag)
  {
    // Null is rejected because the name is placed directly into the request text.
    ArgChecks.checkNotNull(tag);
    this.optionName = tag;
  }

  /**
    *  {@inheritDoc}
    */
  public String describe()
  {
    // The request line ends with '\n' whatever the platform line separator is.
    return "Global_option " + optionName + '\n';
  }

  /**
    *  {@inheritDoc}
    */
  public ResponseHandler getResponseHandler()
  {
    return super.getResponseHandler();
  }

}
