package calmelio;

/**
 * An entry of a check-in list that the user can select for the commit.
 */
public interface CheckinEntry {

  /**
   * Whether the entry takes part in the commit.
   */
  boolean isSelected();

  void setSelected(boolean selected);
}
