package calmelio;

/**
 * A stored choice of one item: it picks the item's text from a lookup, applies itself to a
 * target, and is saved in the settings file.
 */
interface Selector {

  String select(IdLookup target);

  void apply(IdTarget target);

  void write(XmlWriter writer);

  /**
   * Reads back what write stored; fails on malformed settings.
   */
  void read(XmlReader reader) throws XmlParseException;
}
