package calmelio;

import java.util.List;

/**
 * A directory of a browsed tree: its sub-directories and the entries it holds.
 */
public interface DirectoryEntry extends Named2 {
  /** The sub-directories, as DirectoryEntries. */
  List getChildren();

  /** The entries of this directory, as named entries. */
  List getEntries();
}
