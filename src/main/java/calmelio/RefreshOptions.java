/*
 * Holds two refresh flags, one for when a project opens and one after tagging, and persists them
 * by name through the XML writer and reader. Both flags start out false.
 */
package calmelio;

public final class RefreshOptions implements Persistable
{
  //~ Instance fields --------------------------------------------------------------------------------------------------

  private boolean refreshAtProjectOpening;
  private boolean refreshAfterTag;

  //~ Methods ----------------------------------------------------------------------------------------------------------

  public boolean isRefreshAtProjectOpening()
  {
    return refreshAtProjectOpening;
  }

  public void setRefreshAtProjectOpening(boolean refreshAtProjectOpening)
  {
    this.refreshAtProjectOpening = refreshAtProjectOpening;
  }

  public boolean isRefreshAfterTag()
  {
    return refreshAfterTag;
  }

  public void setRefreshAfterTag(boolean refreshAfterTag)
  {
    this.refreshAfterTag = refreshAfterTag;
  }

  public void save(XmlWriter out)
  {
    // These element names must match the ones that load reads.
    out.writeBoolean("refreshAtProjectOpening", refreshAtProjectOpening);
    out.writeBoolean("refreshAfterTag", refreshAfterTag);
  }

  public void load(XmlReader in) throws XmlParseException
  {
    // The current values are passed as the defaults, so an element missing from the input leaves
    // its flag unchanged. A fresh object therefore keeps false.
    refreshAtProjectOpening =
      in.readBoolean("refreshAtProjectOpening", refreshAtProjectOpening);
    refreshAfterTag = in.readBoolean("refreshAfterTag", refreshAfterTag);
  }
}
