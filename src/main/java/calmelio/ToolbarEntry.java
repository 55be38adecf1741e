package calmelio;

/**
 * An entry of a customizable toolbar: it shows a label in the toolbar editor, adds itself to the
 * toolbar's node and saves and loads its settings.
 */
interface ToolbarEntry {

  /**
   * The text shown for this entry; the actions give the names of action entries.
   */
  String getLabel(ActionRegistry actions);

  /**
   * Adds this entry to the toolbar node.
   */
  void apply(BaseNode node);

  /**
   * Writes the settings that load reads back.
   */
  void visit(XmlWriter writer);

  /**
   * Reads back what visit wrote.
   */
  void load(XmlReader reader);
}
