package calmelio;

/**
  *  Holds a {@link calmelio.RefreshOption refresh policy}.
  */
public final class RefreshPolicyHolder
  implements Content
{
  /**
    *  The refresh policy.
    */
  private RefreshOption refresh = RefreshOption.FAST_REFRESH;

  /**
    *  Gets the refresh policy.
    *  @return The refresh policy.
    */
  public RefreshOption getRefreshPolicy()
  {
    return refresh;
  }

  /**
    *  Sets the refresh policy.
    *  @param policy The refresh policy.
    */
  public void setRefreshPolicy(final RefreshOption policy)
  {
    Checks.requireNonNull(policy);
    this.refresh = policy;
  }

  /**
    *  {@inheritDoc}
    */
  public void writeTo(final XmlWriter writer)
  {
    RefreshOption.writeOption(writer, "refresh", refresh);
  }

  /**
    *  {@inheritDoc}
    */
  public void readFrom(final XmlReader reader)
    throws XmlParseException
  {
    // The current policy is passed as the fallback, which keeps it when the reader provides no
    // "refresh" value.
    refresh = RefreshOption.readOption(reader, "refresh", refresh);
  }

}
