package calmelio;

/**
 * Owner of the file-name column of a project entry list.
 */
class NameOwner {

  /** A column showing the shortened file name of each {@link ProjectEntry}. */
  LabelColumnBase createNameColumn(String title) {
    // Each call creates a new column bound to this owner.
    return new NameConverter(this, title);
  }
}
