package calmelio;

/**
 * Renders a tree value as the text its toString returns. Values go through the NamedNode2
 * overload.
 */
class StringifyingRenderer extends TextRenderer
{
  //~ Instance fields --------------------------------------------------------------------------------------------------

  final BrowserPanel browser;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  StringifyingRenderer(BrowserPanel browser, TreePanel s)
  {
    super(s);
    this.browser = browser;
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  protected String toText(NamedNode2 value)
  {
    return value.toString();
  }

  protected String toText(Object value)
  {
    // A value that is not a NamedNode2 throws ClassCastException. A null passes the cast and then
    // fails on toString.
    return toText((NamedNode2)value);
  }
}
