package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.sf.retrotranslator.runtime.java.lang._String;

/**
 * Represents the column configuration for a {@link SelectableColumnTable}.
 *
 */
public final class TableSettings implements Content {
  /**
   * @return registry that knows the {@link TableSettings}, sort order and column width entries
   */
  public static Mapping createRegistry() {
    MappingRegistry registry = new MappingRegistry();
    // Each class is looked up once and cached in the static fields below for later registries.
    registry.register("TableUiSettings", settingsClass != null ? settingsClass : (settingsClass = (new TableSettings[0]).getClass().getComponentType()), new DefaultEntryFactory());
    registry.register("TableColumnSortOrder", sortOrderClass != null ? sortOrderClass : (sortOrderClass = (new TableSortState[0]).getClass().getComponentType()), new SortOrderFactory());
    registry.register("TableColumnWidth", widthClass != null ? widthClass : (widthClass = (new ColumnState[0]).getClass().getComponentType()), new ColumnWidthFactory());
    return registry;
  }

  private final List visibleColumns = new ArrayList();
  private final List hiddenColumns = new ArrayList();
  private final List sortOrder = new ArrayList();
  private final List columnWidths = new ArrayList();

  public List getVisibleColumns() {
    // Callers get a read-only view; changes go through captureVisibility or copyFrom.
    return Collections.unmodifiableList(visibleColumns);
  }

  /**
   * Updates the column model so that the columns appear as they have been stored. Without stored
   * columns the model's defaults are restored.
   *
   * @param arg - the model for the instance to set
   */
  public void applyVisibility(ColumnVisibilityModel arg) {
    // No stored visible columns means the settings were never captured, so the model keeps its own
    // defaults.
    if (visibleColumns.isEmpty()) {
      arg.restoreDefaults();
    }
    else {
      arg.apply(visibleColumns, hiddenColumns);
    }
  }

  /**
   * Captures the current visible and hidden columns.
   *
   * @param arg - the model of the instance to capture
   */
  public void captureVisibility(ColumnVisibilityModel arg) {
    visibleColumns.clear();
    visibleColumns.addAll(arg.getVisibleNames());
    hiddenColumns.clear();
    hiddenColumns.addAll(arg.getHiddenNames());
  }

  /**
   * Restores the sort order for the table.
   * @param columnModel - columns over which to calculate the sort
   * @param skipIfEmpty - true to leave the table unchanged when no sort order is stored
   */
  public void applySortOrder(SelectableColumnTable columnModel, boolean skipIfEmpty) {

    // When skipIfEmpty is false an empty order is still applied.
    if (skipIfEmpty && sortOrder.isEmpty())
      return;

    columnModel.getColumnSelectionModel().apply(sortOrder);
    columnModel.refreshSelection();
  }

  /**
   * Stores the sort order for the table.
   * @param columnModel - columns from which to capture the sort
   */
  public void saveSortOrder(SelectableColumnTable columnModel) {
    columnModel.getColumnSelectionModel().capture(sortOrder);
  }

  /**
   * Applies the stored column widths. If there are none, a listener is installed on the table
   * model.
   *
   * @param arg - table model to process
   */
  public void applyColumnWidths(ColumnTableModel arg) {

    // Stored widths are applied in their saved order; with none stored, a listener handles the
    // table after its rows change.
    for (Iterator eachColumnWidth = columnWidths.iterator(); eachColumnWidth.hasNext();) {
      ColumnState columnWidth = (ColumnState) eachColumnWidth.next();
      columnWidth.applyWidth(arg.getData());
    }

    if (columnWidths.isEmpty()) {
      arg.addTableModelListener(new TableRowCountListener(this, arg));
    }
  }

  /**
   * Captures the column widths.
   *
   * @param arg - table model to process
   */
  public void captureColumnWidths(ColumnTableModel arg) {
    columnWidths.clear();
    columnWidths.addAll(ColumnState.captureColumns(arg.getData()));
  }

  /**
   * Only column visibility is copied; sort order and widths stay as they are.
   */
  public void copyFrom(TableSettings defaults) {
    Checks.check(defaults != null);

    visibleColumns.clear();
    visibleColumns.addAll(defaults.visibleColumns);
    hiddenColumns.clear();
    hiddenColumns.addAll(defaults.hiddenColumns);
  }

  private static String joinNames(List arg) {
    StringBuffer json = new StringBuffer();
    for (Iterator eachColumn = arg.iterator(); eachColumn.hasNext();) {
      String name = (String) eachColumn.next();
      // Tab is the separator, so a name containing one would split into two on load.
      Checks.check(!_String.contains(name, "\t"));
      json.append(name);
      if (eachColumn.hasNext()) {
        // Names are joined as, for example, "Name\tSize\tDate" with no trailing tab.
        json.append("\t");
      }
    }
    return json.toString();
  }

  private static void splitNames(String string, List target) {
    target.clear();
    target.addAll(Text.split(string, "\t", false));
  }

  public void writeTo(XmlWriter writer) throws XmlParseException {
    writer.writeString("visibleColumnNames", joinNames(visibleColumns));
    writer.writeString("hiddenColumnNames", joinNames(hiddenColumns));
    writer.writeList("sortOrder", sortOrder);
    writer.writeList("columnWidths", columnWidths);
  }

  public void readFrom(XmlReader reader) throws XmlParseException {
    // The current names act as default, so a missing key keeps the present list.
    splitNames(reader.readString("visibleColumnNames", joinNames(visibleColumns)), visibleColumns);
    // fall back to the "visibleColumns" list when no names were read
    if (visibleColumns.isEmpty()) {
      reader.readList("visibleColumns", visibleColumns);
    }
    splitNames(reader.readString("hiddenColumnNames", joinNames(hiddenColumns)), hiddenColumns);

    reader.readList("sortOrder", sortOrder);
    reader.readList("columnWidths", columnWidths);
  }

  static Class settingsClass;
  static Class widthClass;
  static Class sortOrderClass;
}
