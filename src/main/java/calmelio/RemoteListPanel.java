package calmelio;

/**
 * Panel listing the branches of a remote module; owns the name and revision columns.
 */
class RemoteListPanel {

  /** Column with the name of each {@link CvsBranch}. */
  LabelColumnBase createNameColumn(String title) {
    // Each column refers back to this panel.
    return new NameLabelProvider(this, title);
  }

  /** Column with the revision of each {@link CvsBranch}. */
  LabelColumnBase createRevisionColumn(String title) {
    return new RevisionLabelProvider(this, title);
  }
}
