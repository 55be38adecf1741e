package calmelio;

/**
 * The column showing the names of the modules (workspaces) to choose from.
 */
final class ModuleNameColumn extends LabelColumnBase {

  static ModuleNameColumn create() {
    return new ModuleNameColumn();
  }

  private ModuleNameColumn() {
    super(ColumnTitles.getNameTitle());
  }

  /** Rows must be Workspaces. */
  protected String toText(Object row) {
    // Any other row type throws ClassCastException here.
    return ((Workspace) row).getName();
  }
}
