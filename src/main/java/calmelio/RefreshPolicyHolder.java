package calmelio;

/**
  *  Holds a {@link calmelio.RefreshPolicy refresh policy}.
  */
public final class RefreshPolicyHolder
  implements Content
{
  /**
    *  The refresh policy.
    */
  private RefreshPolicy refresh = RefreshPolicy.DEFAULT;

  /**
    *  Gets the refresh policy.
    *  @return The refresh policy.
    */
  public RefreshPolicy getRefreshPolicy()
  {
    return refresh;
  }

  /**
    *  Sets the refresh policy.
    *  @param policy The refresh policy.
    */
  public void setRefreshPolicy(final RefreshPolicy policy)
  {
    Checks.requireNonNull(policy);
    this.refresh = policy;
  }

  /**
    *  {@inheritDoc}
    */
  public void writeTo(final XmlWriter writer)
  {
    RefreshPolicy.write(writer, "refresh", refresh);
  }

  /**
    *  {@inheritDoc}
    */
  public void readFrom(final XmlReader reader)
    throws XmlParseException
  {
    // The current policy is passed as the fallback, which keeps it when the reader provides no
    // "refresh" value.
    refresh = RefreshPolicy.read(reader, "refresh", refresh);
  }

}
