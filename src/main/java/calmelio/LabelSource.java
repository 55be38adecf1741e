package calmelio;

import javax.swing.Icon;

/**
 * Provides the description and the icon for an entry key.
 */
public interface LabelSource {
  /** The description, or null if there is none. */
  String getDescription(EntryKey key);

  /**
   * The icon shown with the key's description.
   */
  Icon getIcon(EntryKey key);
}
