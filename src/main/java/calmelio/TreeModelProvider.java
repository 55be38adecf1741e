package calmelio;

import java.util.List;

/**
 * Builds the flat list of rows below a tree node.
 */
public interface TreeModelProvider {
  /**
   * @param node the node whose rows are listed
   * @param recursive whether the rows of the sub-nodes are listed as well
   */
  List buildListFrom(Object node, boolean recursive);
}
